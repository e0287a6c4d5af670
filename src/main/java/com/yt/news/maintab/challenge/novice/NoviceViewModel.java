/*
 * Keeps the page's two LiveData, the page info and the withdrawal results, in a ViewModel so they
 * outlive configuration changes; NoviceRepository fills them and NoviceActivity observes them.
 */
package com.yt.news.maintab.challenge.novice;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class NoviceViewModel extends ViewModel {

    private MutableLiveData<NoviceInfoBean> noviceInfoLiveData = new MutableLiveData<>();

    private MutableLiveData<DataResponseBean> withdrawalResultLiveData = new MutableLiveData<>();

    public MutableLiveData<NoviceInfoBean> getNoviceInfoLiveData() {
        return noviceInfoLiveData;
    }

    public MutableLiveData<DataResponseBean> getWithdrawalResultLiveData() {
        return withdrawalResultLiveData;
    }
}
