/*
 * Holds the four LiveData channels that ExchangePresenter fills and ExchangeDetailActivity
 * observes, one each for item detail, redeem result, extract-password setting and copper exchange.
 * Because it is a ViewModel, the channels survive configuration changes, and the activity
 * re-registers its observers on each creation.
 */
package com.yt.news.active.exchange;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

public class ExchangeDetailViewModel extends ViewModel {
    /**
     * Each channel is created once here and never replaced, so the observers stay attached to the
     * same instance.
     */
    private MutableLiveData<ExchangeDetailBean> exchangeDetailLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> exchangeRequestDetailLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> setExtractWordLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();

    public MutableLiveData<ExchangeDetailBean> getExchangeDetailLiveData() {
        return exchangeDetailLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeRequestDetailLiveData() {
        return exchangeRequestDetailLiveData;
    }

    public MutableLiveData<DataResponseBean> getSetExtractWordlLiveData() {
        return setExtractWordLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }
}
