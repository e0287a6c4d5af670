package com.yt.news.func.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolls a list of reward notices through a ViewSwitcher, one every duration ms while resumed.
 * Subclasses make the item view (createItemView or createView) and fill the next view and show
 * it (showItem or bindRewardInfo).
 */
public abstract class BountyRewardSwitcher<V extends ViewSwitcher, T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final V switcher;
    private final List<T> data = new ArrayList<>();
    private long duration = 3000;
    private int index = -1;
    private boolean resumed;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!resumed || data.isEmpty()) {
                return;
            }
            index = (index + 1) % data.size();
            showItem(switcher, data.get(index));
            handler.postDelayed(this, duration);
        }
    };

    public BountyRewardSwitcher(V switcher, int inAnimRes, int outAnimRes) {
        this.switcher = switcher;
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return createItemView();
            }
        });
        switcher.setInAnimation(AnimationUtils.loadAnimation(switcher.getContext(), inAnimRes));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(switcher.getContext(), outAnimRes));
    }

    protected View createItemView() {
        return createView();
    }

    protected View createView() {
        return new View(switcher.getContext());
    }

    protected void showItem(V source, T item) {
        bindRewardInfo(source, item);
    }

    protected void bindRewardInfo(V source, T item) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        index = -1;
        handler.removeCallbacks(next);
        if (resumed) {
            next.run();
        }
    }

    public void onResume() {
        resumed = true;
        handler.removeCallbacks(next);
        if (!data.isEmpty()) {
            handler.postDelayed(next, index < 0 ? 0 : duration);
        }
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacks(next);
    }
}
