/*
 * Keeps the single LiveData through which PassRuleActivity receives the rules response. It is
 * created in the constructor, so the activity and the presenter it is handed to share one
 * instance.
 */
package com.yt.news.passthrough;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class PassRuleViewModel extends ViewModel {

    private MutableLiveData<DataResponseBean> liveData;

    public PassRuleViewModel() {
        liveData = new MutableLiveData<>();
    }


    public MutableLiveData<DataResponseBean> getLiveData() {
        return liveData;
    }
}
