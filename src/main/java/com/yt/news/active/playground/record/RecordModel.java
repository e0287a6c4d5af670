/*
 * Holds the latest RecordBean in one MutableLiveData, created with the model. The presenter posts
 * into it and the fragment observes it.
 */
package com.yt.news.active.playground.record;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.RecordBean;

public class RecordModel extends ViewModel {
    private final MutableLiveData<RecordBean> liveData;

    public RecordModel() {
        liveData = new MutableLiveData<>();
    }

    public MutableLiveData<RecordBean> getLiveData() {
        return liveData;
    }


}
