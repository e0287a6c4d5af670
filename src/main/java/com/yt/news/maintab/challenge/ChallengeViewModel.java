package com.yt.news.maintab.challenge;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

/**
 * Holds the challenge info last loaded and the new-user answer of the challenge tab.
 */
public class ChallengeViewModel extends ViewModel {

    private final MutableLiveData<ChallengeInfoResponse> walkInfoLiveData = new MutableLiveData<>();

    private final MutableLiveData<DataResponseBean> initIsUserNewMuLiveData = new MutableLiveData<>();

    public MutableLiveData<ChallengeInfoResponse> getWalkInfoLiveData() {
        return walkInfoLiveData;
    }

    public MutableLiveData<DataResponseBean> getInitIsUserNewMuLiveData() {
        return initIsUserNewMuLiveData;
    }
}
