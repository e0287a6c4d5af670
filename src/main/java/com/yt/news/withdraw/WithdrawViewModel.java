package com.yt.news.withdraw;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.TransferOutToWXModelBean;

/**
 * The withdraw page's data: the info with its options, the result of a withdrawal and the result
 * of a goods exchange.
 */
public class WithdrawViewModel extends ViewModel {

    private final MutableLiveData<TransferOutToWXModelBean> withdrawInfoLiveData = new MutableLiveData<>();

    private final MutableLiveData<DataResponseBean> withdrawResultLiveData = new MutableLiveData<>();

    private final MutableLiveData<DataResponseBean> exchangeShopResultLiveData = new MutableLiveData<>();

    public MutableLiveData<TransferOutToWXModelBean> getWithdrawInfoLiveData() {
        return withdrawInfoLiveData;
    }

    public MutableLiveData<DataResponseBean> getWithdrawResultLiveData() {
        return withdrawResultLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeShopResultLiveData() {
        return exchangeShopResultLiveData;
    }
}
