package com.example.ace.common.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view that refreshes when pulled down at its top: a header (LoadingLayout) above the refreshable
 * view grows with the pull, and a pull past the header's height starts a refresh that lasts until
 * onPullDownRefreshComplete. Loading more at the bottom is up to the subclass.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Refresh callbacks; implementers override the pair they use: onPullDownToRefresh /
     * onPullUpToRefresh, onPullDownRefresh / onPullUpRefresh, or onRefresh / onLoadMore. All
     * three pairs are called.
     */
    public interface OnRefreshListener<V extends View> {
        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onLoadMore(PullToRefreshBase<V> refreshView) {
        }
    }

    private static final float FRICTION = 2f;

    protected final LoadingLayout headerLayout;
    protected final T refreshableView;
    protected OnRefreshListener<T> refreshListener;
    private final int headerHeight;
    private final int touchSlop;
    private float lastY = -1;
    private boolean dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, false);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row at the top, so a pull down refreshes. */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public boolean isPullRefreshing() {
        return headerLayout.getState() == LoadingLayout.State.REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /** Starts a refresh as if pulled, after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        headerLayout.setState(LoadingLayout.State.RESET);
        setHeaderHeight(0);
    }

    private void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        headerLayout.setState(LoadingLayout.State.REFRESHING);
        setHeaderHeight(headerHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
            refreshListener.onPullDownRefresh(this);
            refreshListener.onRefresh(this);
        }
    }

    /** Tells the listener to load the next page. */
    protected void notifyLoadMore() {
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
            refreshListener.onPullUpRefresh(this);
            refreshListener.onLoadMore(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = Math.max(0, height);
        headerLayout.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!isPullRefreshing() && dy > touchSlop && isReadyForPullDown()) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int height = Math.round((event.getY() - lastY) / FRICTION);
                setHeaderHeight(height);
                headerLayout.setState(height >= headerHeight
                        ? LoadingLayout.State.RELEASE_TO_REFRESH : LoadingLayout.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (headerLayout.getState() == LoadingLayout.State.RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else {
                    onPullDownRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
