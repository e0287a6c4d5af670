package com.yt.news.active.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The tv_more_history click of FriendHelpActivity_ViewBinding.
 */
public class FriendHelpMoreHistoryClickListener extends DebouncingOnClickListener {
    private final FriendHelpActivity target;

    public FriendHelpMoreHistoryClickListener(FriendHelpActivity_ViewBinding binding, FriendHelpActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
