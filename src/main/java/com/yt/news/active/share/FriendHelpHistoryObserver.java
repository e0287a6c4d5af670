package com.yt.news.active.share;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.yt.news.active.share.bean.FriendHelpHistoryBean.NewsBean;

import java.util.List;

/**
 * Shows the loaded history rows.
 */
public class FriendHelpHistoryObserver implements Observer<List<NewsBean>> {
    private final FriendHelpHistoryActivity activity;

    public FriendHelpHistoryObserver(FriendHelpHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List<NewsBean> list) {
        activity.adapter.setNewData(list);
    }
}
