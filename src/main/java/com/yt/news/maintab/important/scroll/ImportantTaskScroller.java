package com.yt.news.maintab.important.scroll;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * Scrolls the page to a row of the task list. The list lies in a NestedScrollView at its full
 * height, so the page is scrolled rather than the list; the scroll listener then hears that the
 * scroll ended.
 */
public class ImportantTaskScroller extends LinearSmoothScroller {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener;

    public ImportantTaskScroller(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        super(activity);
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected void onStart() {
        super.onStart();
        NestedScrollView page = findPage();
        View row = layoutManager.findViewByPosition(Math.max(0, getTargetPosition() - 1));
        if (page != null && row != null) {
            page.scrollTo(0, recyclerView.getTop() + row.getTop());
            stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    private NestedScrollView findPage() {
        for (ViewParent parent = recyclerView.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView) {
                return (NestedScrollView) parent;
            }
        }
        return null;
    }
}
