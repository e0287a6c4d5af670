/*
 * Holds the history news list in a LiveData that survives configuration changes;
 * FriendHelpHistoryActivity observes it and builds its loader on this view model.
 */
package com.yt.news.active.share;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.share.bean.FriendHelpHistoryBean.NewsBean;

import java.util.List;

public class FriendHelpHistoryViewModel extends ViewModel {
    private MutableLiveData<List<NewsBean>> newsList = new MutableLiveData<>();

    public MutableLiveData<List<NewsBean>> getNewsList() {
        return newsList;
    }
}
