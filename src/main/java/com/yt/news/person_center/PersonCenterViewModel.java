/*
 * Keeps three LiveData holders, for assets, login state and configuration, inside a ViewModel so
 * they survive recreation of the owning screen. Getters return the mutable holders themselves, so
 * callers can both set values and observe them.
 */
package com.yt.news.person_center;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.AssetsBean;
import com.yt.news.bean.PersonCenterConfigureBean;

public class PersonCenterViewModel extends ViewModel {
    private MutableLiveData<AssetsBean> assetsBeanLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginedLiveData = new MutableLiveData<>();
    private MutableLiveData<PersonCenterConfigureBean> configureLiveData = new MutableLiveData<>();

    public MutableLiveData<PersonCenterConfigureBean> getConfigureLiveData() {
        return configureLiveData;
    }

    public MutableLiveData<AssetsBean> getAssetsBeanLiveData() {
        return assetsBeanLiveData;
    }

    public MutableLiveData<Boolean> getLoginedLiveData() {
        return loginedLiveData;
    }
}
