package com.example.ace.common.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. With scroll loading enabled, a footer asks the listener for the next
 * page when the user scrolls to the last row, while more data is expected.
 */
public class MyPullToRefreshView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private LoadingLayout footerLayout;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private AbsListView.OnScrollListener scrollListener;

    public MyPullToRefreshView(Context context) {
        this(context, null);
    }

    public MyPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(View.generateViewId());
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = refreshableView;
        if (list.getAdapter() == null || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean isReadyForPullUp() {
        ListView list = refreshableView;
        return list.getAdapter() != null && list.getCount() > 0
                && list.getLastVisiblePosition() >= list.getCount() - 1;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        if (enabled && footerLayout == null) {
            footerLayout = new LoadingLayout(getContext(), true);
            refreshableView.addFooterView(footerLayout, null, false);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        if (footerLayout != null) {
            footerLayout.setState(hasMoreData ? LoadingLayout.State.RESET : LoadingLayout.State.NO_MORE_DATA);
        }
    }

    public void resetHasMoreData() {
        setHasMoreData(true);
    }

    /** Ends a running load of more data; the footer goes back to its idle hint. */
    public void resetLoadMoreState() {
        if (footerLayout != null && footerLayout.getState() == LoadingLayout.State.REFRESHING) {
            footerLayout.setState(hasMoreData ? LoadingLayout.State.RESET : LoadingLayout.State.NO_MORE_DATA);
        }
    }

    public void resetLoadMore() {
        resetLoadMoreState();
    }

    public void onPullUpRefreshComplete() {
        resetLoadMoreState();
    }

    public boolean isPullLoading() {
        return footerLayout != null && footerLayout.getState() == LoadingLayout.State.REFRESHING;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollLoadEnabled && hasMoreData && !isPullLoading() && !isPullRefreshing()
                && scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp()) {
            footerLayout.setState(LoadingLayout.State.REFRESHING);
            notifyLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
