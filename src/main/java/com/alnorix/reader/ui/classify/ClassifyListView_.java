/*
 * Subclass that inflates ClassifyListView's layout into itself, injects its adapter and views, and
 * routes every data callback onto the main thread. build is the entry point. The constructor
 * creates the adapter, then onFinishInflate inflates the layout, binds the views and calls
 * initVews, which starts the first request. So the adapter is always set before initVews uses it.
 */
package com.alnorix.reader.ui.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassifyListView_ extends ClassifyListView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClassifyListView_(Context context, String classifyId, String classifyName, BookBasicInfo.SerialStatus status) {
        super(context, classifyId, classifyName, status);
        init_();
    }

    public static ClassifyListView build(Context context, String classifyId, String classifyName,
                                         BookBasicInfo.SerialStatus status) {
        ClassifyListView_ instance = new ClassifyListView_(context, classifyId, classifyName, status);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children go into this RelativeLayout itself; notifyViewChanged then
            // binds mBooks and mLoading and runs initVews.
            inflate(getContext(), R.layout.ytr_classifylist_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier makes the registration below attach to it; the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each view gets a fresh adapter, so the two tabs never share list data.
        mAdapter = ClassifyListAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mBooks = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_books);
        mLoading = (LoadingLayout) hasViews.internalFindViewById(R.id.ytr_loading_layout);
        initVews();
    }

    @Override
    protected void onRefreshSuccess(ClassifyListInfo data) {
        // Each callback override runs the superclass handler through UiThreadExecutor with zero
        // delay and an empty id. This way the adapter and loading layout are touched only on the
        // main thread, whatever thread BookManager replies on.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClassifyListView_.super.onRefreshSuccess(data);
            }
        }, 0L);
    }

    @Override
    protected void onRefreshFail(BookFailListener.ErrorCode error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClassifyListView_.super.onRefreshFail(error);
            }
        }, 0L);
    }

    @Override
    protected void onLoadMoreSuccess(ClassifyListInfo data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClassifyListView_.super.onLoadMoreSuccess(data);
            }
        }, 0L);
    }

    @Override
    protected void onLoadMoreFail() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClassifyListView_.super.onLoadMoreFail();
            }
        }, 0L);
    }
}
