/*
 * Holds one final LiveData of copper detail for the lifetime of the view model. The presenter
 * posts into it and the activity observes it, so data survives activity recreation.
 */
package com.yt.news.active.playground.copper;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.playground.bean.CopperDetailBean;

public class CopperDetailViewModel extends ViewModel {
    private final MutableLiveData<CopperDetailBean> copperDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<CopperDetailBean> getCopperDetailLiveData() {
        return copperDetailLiveData;
    }
}
