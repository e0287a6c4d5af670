/*
 * Holds four LiveData streams for the reward-exchange screen, each written by one
 * RewardExchangeRequest call and observed by the screen: opening data, shop exchange result, the
 * CheckWxLimit result and the copper exchange result. As a ViewModel its streams survive
 * configuration changes. RewardExchangeRequest checks the opening-data value to decide whether
 * data was already loaded.
 */
package com.yt.news.active.playground.exchange;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.RewardBean;
import com.yt.news.bean.DataResponseBean;

public class RewardViewModel extends ViewModel {

    private MutableLiveData<RewardBean> liveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> exchangeShopResultLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> weixinExchangeLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();

    public MutableLiveData<RewardBean> getLiveData() {
        return liveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeShopResultLiveData() {
        return exchangeShopResultLiveData;
    }

    public MutableLiveData<DataResponseBean> getWeixinExchangeLiveData(){
        return weixinExchangeLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }
}
