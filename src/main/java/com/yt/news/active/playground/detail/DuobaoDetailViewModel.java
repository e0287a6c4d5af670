package com.yt.news.active.playground.detail;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

import java.util.List;

/**
 * Results of the treasure detail page, one LiveData per request of DuoBaoDetailRequester.
 */
public class DuobaoDetailViewModel extends ViewModel {
    private final MutableLiveData<DetailBean> detalLiveData = new MutableLiveData<>();
    /** The lottery codes a join got. */
    private final MutableLiveData<List<String>> partLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();
    private final MutableLiveData<NextSecneBean> nextSecneLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> reciveAwardLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> setExtractWordlLiveData = new MutableLiveData<>();
    /** The card code read with the extract password. */
    private final MutableLiveData<ExchangeDetailBean> receiveAwardResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> checkVeryCodeLiveData = new MutableLiveData<>();

    public MutableLiveData<DetailBean> getDetalLiveData() {
        return detalLiveData;
    }

    public MutableLiveData<List<String>> getPartLiveData() {
        return partLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }

    public MutableLiveData<NextSecneBean> getNextSecneLiveData() {
        return nextSecneLiveData;
    }

    public MutableLiveData<DataResponseBean> getReciveAwardLiveData() {
        return reciveAwardLiveData;
    }

    public MutableLiveData<DataResponseBean> getSetExtractWordlLiveData() {
        return setExtractWordlLiveData;
    }

    public MutableLiveData<ExchangeDetailBean> getReceiveAwardResultLiveData() {
        return receiveAwardResultLiveData;
    }

    public MutableLiveData<DataResponseBean> getCheckVeryCodeLiveData() {
        return checkVeryCodeLiveData;
    }
}
