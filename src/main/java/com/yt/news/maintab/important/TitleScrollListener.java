package com.yt.news.maintab.important;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When the scroll to a task ends, shows value as a tip beside that task's row, once.
 */
public class TitleScrollListener extends RecyclerView.OnScrollListener {
    private final ImportantTaskActivity activity;
    private final int position;
    private final String value;

    public TitleScrollListener(ImportantTaskActivity activity, int position, String value) {
        this.activity = activity;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        recyclerView.removeOnScrollListener(this);
        if (activity.scrollListener == this) {
            activity.scrollListener = null;
        }
        // scrollToTask asks for the row index + 1.
        View row = activity.layoutManager.findViewByPosition(Math.max(0, position - 1));
        if (row == null) {
            return;
        }
        int[] at = new int[2];
        row.getLocationInWindow(at);
        activity.showTip(at[1], value);
    }
}
