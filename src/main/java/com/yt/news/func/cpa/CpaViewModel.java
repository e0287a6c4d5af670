package com.yt.news.func.cpa;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class CpaViewModel extends ViewModel {
    private final MutableLiveData<DownloadResponse> downloadLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> playCpaLiveData = new MutableLiveData<>();

    public MutableLiveData<DownloadResponse> getDownloadLiveData() {
        return downloadLiveData;
    }

    public MutableLiveData<DataResponseBean> getPlayCpaLiveData() {
        return playCpaLiveData;
    }
}
