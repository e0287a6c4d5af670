/*
 * Holds one LiveData for feedback responses; the getter returns the mutable object, so one side
 * posts values and screens observe them.
 */
package com.yt.news.webview;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class WebViewModel extends ViewModel {

    private MutableLiveData<DataResponseBean> feedBackLiveData = new MutableLiveData<>();

    public MutableLiveData<DataResponseBean> getFeedBackLiveData() {
        return feedBackLiveData;
    }
}
