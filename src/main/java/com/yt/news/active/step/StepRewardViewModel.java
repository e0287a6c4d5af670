/*
 * Holds two LiveData values, the walk gold info and the health article list, which the activity
 * observes and the presenter is given to fill. Being a ViewModel, they stay alive across
 * configuration changes.
 */
package com.yt.news.active.step;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.step.bean.HealthyBean;
import com.yt.news.active.step.bean.WalkGoldInfoBean;

import java.util.List;

public class StepRewardViewModel extends ViewModel {

    private MutableLiveData<WalkGoldInfoBean> walkGoldInfo = new MutableLiveData<>();
    private MutableLiveData<List<HealthyBean>> healthyList = new MutableLiveData<>();

    public MutableLiveData<List<HealthyBean>> getHealthyList() {
        return healthyList;
    }

    public MutableLiveData<WalkGoldInfoBean> getWalkGoldInfo() {
        return walkGoldInfo;
    }
}
