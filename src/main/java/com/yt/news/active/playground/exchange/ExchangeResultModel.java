/*
 * Groups three independent LiveData streams in one ViewModel, two carrying DataResponseBean and
 * one carrying ExchangeDetailBean. Each getter returns the mutable field itself, so the same
 * object serves both whoever posts results and whoever observes them, and it survives
 * configuration changes.
 */
package com.yt.news.active.playground.exchange;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

public class ExchangeResultModel extends ViewModel {
    private MutableLiveData<DataResponseBean> liveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> checkVeryCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<ExchangeDetailBean> viewCardMiLiveData = new MutableLiveData<>();

    public MutableLiveData<DataResponseBean> getLiveData() {
        return liveData;
    }

    public MutableLiveData<DataResponseBean> getCheckVeryCodeLiveData() {
        return checkVeryCodeLiveData;
    }

    public MutableLiveData<ExchangeDetailBean> getViewCardMiLiveData() {
        return viewCardMiLiveData;
    }
}
