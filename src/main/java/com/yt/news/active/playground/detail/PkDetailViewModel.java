package com.yt.news.active.playground.detail;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.DataResponseBean;

/**
 * Results of the PK detail page: the round, a join, a copper exchange and the next round.
 */
public class PkDetailViewModel extends ViewModel {
    private final MutableLiveData<DetailBean> detalLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> partLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();
    private final MutableLiveData<NextSecneBean> nextSecneLiveData = new MutableLiveData<>();

    public MutableLiveData<DetailBean> getDetalLiveData() {
        return detalLiveData;
    }

    public MutableLiveData<DataResponseBean> getPartLiveData() {
        return partLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }

    public MutableLiveData<NextSecneBean> getNextSecneLiveData() {
        return nextSecneLiveData;
    }
}
