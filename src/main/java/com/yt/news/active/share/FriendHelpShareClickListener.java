package com.yt.news.active.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The tv_share_news click of FriendHelpActivity_ViewBinding.
 */
public class FriendHelpShareClickListener extends DebouncingOnClickListener {
    private final FriendHelpActivity target;

    public FriendHelpShareClickListener(FriendHelpActivity_ViewBinding binding, FriendHelpActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
