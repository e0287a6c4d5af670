/*
 * Holds the two LiveData streams the presenter publishes to: the activity info from initData and
 * the draw result from lottery.
 */
package com.yt.news.active.tiger;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.tiger.bean.HotTigerInfoBean;
import com.yt.news.active.tiger.bean.HotTigerResultBean;

public class HotTigerViewModel extends ViewModel {
    private MutableLiveData<HotTigerInfoBean> hotTigerInfoBeanMutableLiveData =new MutableLiveData<>();
    private MutableLiveData<HotTigerResultBean> hotTigerResultBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Returns the same instance on every call, so the presenter's postValue reaches whoever
     * observes it.
     */
    public MutableLiveData<HotTigerInfoBean> getHotTigetInfoLiveData() {
        return hotTigerInfoBeanMutableLiveData;
    }

    public MutableLiveData<HotTigerResultBean> getHotTigerResultLiveData() {
        return hotTigerResultBeanMutableLiveData;
    }

}
