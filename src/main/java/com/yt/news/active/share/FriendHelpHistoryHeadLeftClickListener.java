package com.yt.news.active.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The btn_head_left click of FriendHelpHistoryActivity_ViewBinding.
 */
public class FriendHelpHistoryHeadLeftClickListener extends DebouncingOnClickListener {
    private final FriendHelpHistoryActivity target;

    public FriendHelpHistoryHeadLeftClickListener(FriendHelpHistoryActivity_ViewBinding binding, FriendHelpHistoryActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
