/*
 * ClassifyContentView subclass that inflates the layout, binds the annotated fields and the
 * adapter, and runs the request callbacks on the main thread. build constructs an instance and
 * calls onFinishInflate, which inflates the layout once and notifies onViewChanged. onViewChanged
 * looks up the three views and only then calls initViews, so the views exist before setup runs.
 */
package com.alnorix.reader.ui.main.classify;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassifyContentView_
    extends ClassifyContentView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that a repeated onFinishInflate call does not inflate the
     * layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClassifyContentView_(Context context, BookChannel channel) {
        super(context, channel);
        init_();
    }

    /**
     * Use this rather than the constructor alone, which leaves the views uninflated and unbound.
     */
    public static ClassifyContentView build(Context context, BookChannel channel) {
        ClassifyContentView_ instance = new ClassifyContentView_(context, channel);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_classify_content_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier while registering, so the listener attaches to it
        // rather than to whatever notifier was current, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created before inflation, so initViews can already set it on the list.
        mAdapter = ClassifyContentAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Casts to the caller's expected type without checking.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLoadingLayout = ((LoadingLayout) hasViews.internalFindViewById(R.id.ytr_layout_classify_loading_layout));
        mContentView = ((RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_classify_list));
        mSwipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.ytr_swipeLayout));
        initViews();
    }

    @Override
    protected void onUpdate(final ClassifyItemInfo item) {
        // Queues the base callback on the main thread with no delay, so its UI changes run there
        // whichever thread delivered the result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClassifyContentView_.super.onUpdate(item);
            }
        }, 0);
    }

    @Override
    protected void onReqSuccess(final ClassifyInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClassifyContentView_.super.onReqSuccess(info);
            }
        }, 0);
    }

    @Override
    protected void onReqFail(final BookFailListener.ErrorCode code) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClassifyContentView_.super.onReqFail(code);
            }
        }, 0);
    }

}
