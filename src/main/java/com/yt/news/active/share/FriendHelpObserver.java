package com.yt.news.active.share;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.yt.news.active.share.bean.FriendHelpInfoBean;

/**
 * Shows today's friend-help state: gold, readers, the posts to share and the progress.
 */
public class FriendHelpObserver implements Observer<FriendHelpInfoBean> {
    private final FriendHelpActivity activity;

    public FriendHelpObserver(FriendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable FriendHelpInfoBean info) {
        if (info == null) {
            return;
        }
        activity.tvIncome.setText(info.getGold());
        activity.tvCount.setText(info.getCount());
        activity.adapter.setNewData(info.getPostData());
        if (info.getStep() != null && !info.getStep().isEmpty()) {
            activity.updateHelpProgress(info);
        }
    }
}
