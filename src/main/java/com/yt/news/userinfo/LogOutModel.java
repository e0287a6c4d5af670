/*
 * Keeps one LiveData holding the cancellation response; as a ViewModel it outlives configuration
 * changes of the observing activity.
 */
package com.yt.news.userinfo;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class LogOutModel extends ViewModel {
    private MutableLiveData<DataResponseBean> liveData = new MutableLiveData<>();

    public MutableLiveData<DataResponseBean> getMutableLiveData() {
        return liveData;
    }
}
