package com.yt.news.active.share;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Drops the cached date headers whenever the rows change, so they are measured again.
 */
public class FriendHelpHistoryDecorationObserver extends RecyclerView.AdapterDataObserver {
    private final FriendHelpHistoryActivity activity;
    private final StickyRecyclerHeadersDecoration decoration;

    public FriendHelpHistoryDecorationObserver(FriendHelpHistoryActivity activity, StickyRecyclerHeadersDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}
