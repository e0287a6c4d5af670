/*
 * Subclass of RecommendView that builds its layout and fills its annotated members. The
 * constructor creates the adapter and registers for view notifications. onFinishInflate inflates
 * the layout once and triggers onViewChanged, which looks up the RecyclerView and then runs
 * initView. onReqRecommendSucc is overridden so the parent's body runs as a task on the UI thread,
 * whatever thread the response arrives on.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendView_ extends RecommendView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    public RecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RecommendView build(Context context, AttributeSet attrs) {
        RecommendView_ instance = new RecommendView_(context, attrs);
        // A view made in code gets no onFinishInflate from an inflater, so build calls it
        // directly.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_search_recommend_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, so the listener lands on it, then
        // restores the previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set in the constructor, before any view lookup, so initView finds an adapter ready.
        mAdapter = RecommendAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be assigned before initView, which dereferences mRecommends.
        mRecommends = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_recommends);
        initView();
    }

    @Override
    protected void onReqRecommendSucc(final SearchRecommendInfo data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RecommendView_.super.onReqRecommendSucc(data);
            }
        }, 0L);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
}
