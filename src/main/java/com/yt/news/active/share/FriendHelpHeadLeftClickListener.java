package com.yt.news.active.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The btn_head_left click of FriendHelpActivity_ViewBinding.
 */
public class FriendHelpHeadLeftClickListener extends DebouncingOnClickListener {
    private final FriendHelpActivity target;

    public FriendHelpHeadLeftClickListener(FriendHelpActivity_ViewBinding binding, FriendHelpActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
