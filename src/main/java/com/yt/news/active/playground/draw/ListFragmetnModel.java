/*
 * Holds the latest list response in a LiveData that ListPresenter posts to and ListFragment
 * observes; it starts with no value.
 */
package com.yt.news.active.playground.draw;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class ListFragmetnModel extends ViewModel {

    private MutableLiveData<DataResponseBean> liveData = new MutableLiveData<>();

    public MutableLiveData<DataResponseBean> getLiveData() {
        return liveData;
    }
}
