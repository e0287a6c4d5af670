/*
 * Holds the latest feedback list in LiveData that outlives activity recreation; MineFeedPresenter
 * posts into it and MineFeedActivity observes it.
 */
package com.yt.news.setting;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.setting.bean.FeedBackBean;

public class MineFeedModel extends ViewModel {


    private MutableLiveData<FeedBackBean> liveData = new MutableLiveData<>();


    public MutableLiveData<FeedBackBean> getLiveData() {
        return liveData;
    }
}
