/*
 * Generated subclass that wires up the store content view. The build method constructs it,
 * registers it for view-change notification and inflates the store layout into itself. It then
 * binds the three injected views and runs initViews. The two request callbacks are overridden to
 * post the base handling to the UI thread, so results may come from any thread.
 */
package com.alnorix.reader.ui.main.store;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.StoreIndexInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreContentView_ extends StoreContentView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call, such as one from the framework, from inflating the
     * layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StoreContentView_(Context context, BookChannel channel) {
        super(context, channel);
        init_();
    }

    /**
     * This onFinishInflate call is what inflates and binds the views, so an instance needs it
     * before use.
     */
    public static StoreContentView build(Context context, BookChannel channel) {
        StoreContentView_ instance_ = new StoreContentView_(context, channel);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_store_content, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier only, then restores the previous global
        // notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLoadingLayout = (LoadingLayout) hasViews.internalFindViewById(R.id.ytr_layout_store_loading_layout);
        mRecommendList = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_layout_store_list);
        mSwipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.ytr_swipeLayout);
        // Runs only after all three fields are set, which initViews depends on.
        initViews();
    }

    @Override
    protected void onReqSuccess(final StoreIndexInfo storeData) {
        // Posts the base success handling to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StoreContentView_.super.onReqSuccess(storeData);
            }
        }, 0L);
    }

    @Override
    protected void onReqFail(final BookFailListener.ErrorCode error) {
        // Failure handling goes through the same path, because it touches views too.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StoreContentView_.super.onReqFail(error);
            }
        }, 0L);
    }
}
