/*
 * Holds a single LiveData of reward responses that outlives configuration changes; GameActivity
 * observes it to open its reward dialog.
 */
package com.yt.news.maintab.challenge.game;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.maintab.challenge.RewardResponseBean;

public class GameViewModel extends ViewModel {
    private MutableLiveData<RewardResponseBean> rewardLiveData=new MutableLiveData<>();
    public MutableLiveData<RewardResponseBean> getGameRewardLiveData() {
        return rewardLiveData;
    }


}
