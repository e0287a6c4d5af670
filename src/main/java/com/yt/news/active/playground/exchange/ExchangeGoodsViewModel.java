/*
 * Keeps the exchange-list response in one LiveData that outlives configuration changes of the
 * owning activity, so a recreated activity reattaches to the same stream.
 */
package com.yt.news.active.playground.exchange;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class ExchangeGoodsViewModel extends ViewModel {
    private MutableLiveData<DataResponseBean> liveData = new MutableLiveData<>();

    public MutableLiveData<DataResponseBean> getLiveData() {
        return liveData;
    }
}
