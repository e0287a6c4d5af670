/*
 * Holds three LiveData channels for the news web screens: lottery reward, earn availability and ad
 * reward. The getters hand out the mutable objects, so one part posts values and an observer such
 * as NewsAdWebView reacts to them.
 */
package com.yt.news.webview;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.example.ace.common.bean.HttpResponseBean;

import org.json.JSONObject;

public class NewsViewModel extends ViewModel {

    private MutableLiveData<JSONObject> lotteryRewardLiveData = new MutableLiveData<>();
    private MutableLiveData<HttpResponseBean> earnAvailabilityLiveData = new MutableLiveData<>();
    private MutableLiveData<JSONObject> adRewardLiveData = new MutableLiveData<>();

    public MutableLiveData<JSONObject> getLotteryRewardLiveData() {
        return lotteryRewardLiveData;
    }

    public MutableLiveData<HttpResponseBean> getEarnAvailabilityLiveData() {
        return earnAvailabilityLiveData;
    }

    public MutableLiveData<JSONObject> getAdRewardLiveData() {
        return adRewardLiveData;
    }
}
