package com.yt.news.active.walk;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

/**
 * The walk PK page's data: the info (null after a failed load), the apply answer and yesterday's
 * result.
 */
public class WalkViewModel extends ViewModel {
    private final MutableLiveData<WalkInfoResponse> walkInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataResponseBean> applyPkLiveData = new MutableLiveData<>();
    private final MutableLiveData<WalkRewardResponse> rewardResponseLiveData = new MutableLiveData<>();

    public MutableLiveData<WalkInfoResponse> getWalkInfoLiveData() {
        return walkInfoLiveData;
    }

    public MutableLiveData<DataResponseBean> getApplyPkLiveData() {
        return applyPkLiveData;
    }

    public MutableLiveData<WalkRewardResponse> getRewardResponseLiveData() {
        return rewardResponseLiveData;
    }
}
