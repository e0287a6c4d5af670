/*
 * Holds the four LiveData streams of the award result screen, one for each request of
 * ReceiveAwardPresenter. The fields are created once with the ViewModel, so each getter always
 * returns the same instance, and each stays empty until a successful response is posted to it.
 */
package com.yt.news.active.exchange;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

public class ReceiveAwardResultModel extends ViewModel {

    MutableLiveData<ExchangeDetailBean> receiveAwardResultLiveData = new MutableLiveData<>();

    MutableLiveData<DataResponseBean> setExtractLiveData = new MutableLiveData<>();

    MutableLiveData<DataResponseBean> checkVeryCodeLiveData = new MutableLiveData<>();

    MutableLiveData<DataResponseBean> reciveAwardLiveData = new MutableLiveData<>();

    public MutableLiveData<ExchangeDetailBean> getReceiveAwardResultLiveData() {
        return receiveAwardResultLiveData;
    }

    public MutableLiveData<DataResponseBean> getSetExtractLiveData() {
        return setExtractLiveData;
    }

    public MutableLiveData<DataResponseBean> getCheckVeryCodeLiveData() {
        return checkVeryCodeLiveData;
    }

    public MutableLiveData<DataResponseBean> getReciveAwardLiveData() {
        return reciveAwardLiveData;
    }
}
