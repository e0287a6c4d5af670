/*
 * Subclass of ResultView that builds its layout and fills its annotated members. The constructor
 * creates the adapter and registers for view notifications. onFinishInflate inflates the layout
 * once and triggers onViewChanged, which looks up the list and loading views and runs initView.
 * Each @UiThread callback of the parent is overridden to run the parent's body as a task on the UI
 * thread, so request callbacks may be delivered from any thread.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultView_ extends ResultView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    public ResultView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ResultView build(Context context, AttributeSet attrs) {
        ResultView_ instance = new ResultView_(context, attrs);
        // A view made in code gets no onFinishInflate from an inflater, so build calls it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_search_result_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is replaced only around registration so the listener lands on this view's
        // notifier, then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = ResultAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mResultView must be set before initView uses it; mLoadingView is null-checked wherever
        // it is used.
        mResultView = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_result);
        mLoadingView = (LoadingLayout) hasViews.internalFindViewById(R.id.ytr_loading_layout);
        initView();
    }

    @Override
    protected void onAddRackSucc(final SearchResultItemInfo item) {
        // Posted as a task, so the item flag and list refresh happen on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ResultView_.super.onAddRackSucc(item);
            }
        }, 0L);
    }

    @Override
    protected void onReqSearchSucc(final SearchResultInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ResultView_.super.onReqSearchSucc(info);
            }
        }, 0L);
    }

    @Override
    protected void onReqSearchFail(final BookFailListener.ErrorCode errorCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ResultView_.super.onReqSearchFail(errorCode);
            }
        }, 0L);
    }

    @Override
    protected void onReqSearchMoreSucc(final int token, final SearchResultInfo info) {
        // The token is passed along unchanged, so the stale check runs on the UI thread against
        // the current mSearchToken.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ResultView_.super.onReqSearchMoreSucc(token, info);
            }
        }, 0L);
    }

    @Override
    protected void onReqSearchMoreFail(final int token, final BookFailListener.ErrorCode errorCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ResultView_.super.onReqSearchMoreFail(token, errorCode);
            }
        }, 0L);

    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
}
