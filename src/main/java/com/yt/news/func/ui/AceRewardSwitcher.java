package com.yt.news.func.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.yt.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolls a list of reward lines through a TextSwitcher, sliding up, one every few seconds while
 * resumed. Subclasses make the text view (createView) and show one item (bindReward).
 */
public abstract class AceRewardSwitcher<V extends TextSwitcher, T> {
    static final long DURATION = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final V switcher;
    private final List<T> data = new ArrayList<>();
    private int index = -1;
    private boolean resumed;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!resumed || data.isEmpty()) {
                return;
            }
            index = (index + 1) % data.size();
            bindReward(switcher, data.get(index));
            handler.postDelayed(this, DURATION);
        }
    };

    public AceRewardSwitcher(V switcher) {
        this.switcher = switcher;
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return createView();
            }
        });
        switcher.setInAnimation(AnimationUtils.loadAnimation(switcher.getContext(), R.anim.func_slide_in_up));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(switcher.getContext(), R.anim.func_slide_out_up));
    }

    protected abstract View createView();

    protected abstract void bindReward(V switcher, T item);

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
            handler.postDelayed(next, index < 0 ? 0 : DURATION);
        }
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacks(next);
    }
}
