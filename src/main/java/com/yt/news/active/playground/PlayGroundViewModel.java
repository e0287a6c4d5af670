package com.yt.news.active.playground;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.DrawBean;
import com.yt.news.bean.DataResponseBean;

/**
 * The park page's results: the page data, a copper exchange and the user's new wins.
 */
public class PlayGroundViewModel extends ViewModel {
    private final MutableLiveData<DrawBean> liveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> winInformation = new MutableLiveData<>();

    public MutableLiveData<DrawBean> getLiveData() {
        return liveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }

    public MutableLiveData<DataResponseBean> getWinInformation() {
        return winInformation;
    }
}
