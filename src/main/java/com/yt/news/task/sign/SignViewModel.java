/*
 * Holds five LiveData holders, typed by the task page, sign-success, change-sign, game-reward and
 * video-sign beans. Each getter returns the same mutable instance every time, so whoever posts and
 * whoever observes share that holder. Because the class extends ViewModel, the holders live as
 * long as its ViewModel scope.
 */
package com.yt.news.task.sign;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.SignSuccessModelBean;
import com.yt.news.maintab.challenge.RewardResponseBean;

public class SignViewModel extends ViewModel {

    private MutableLiveData<SignTaskBean> signTaskData = new MutableLiveData<>();
    private MutableLiveData<SignSuccessModelBean> signSuccessData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> changeSignData = new MutableLiveData<>();
    private MutableLiveData<RewardResponseBean> ddzGameRewardData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> videoSignData = new MutableLiveData<>();


    public MutableLiveData<SignTaskBean> getSignTaskLiveData() {
        return signTaskData;
    }

    public MutableLiveData<SignSuccessModelBean> getSignSuccessLiveData() {
        return signSuccessData;
    }

    public MutableLiveData<DataResponseBean> getChangeSignLiveData() {
        return changeSignData;
    }

    public MutableLiveData<RewardResponseBean> getDdzGameRewardLiveData() {
        return ddzGameRewardData;
    }

    public MutableLiveData<DataResponseBean> getVideoSignLiveData() {
        return videoSignData;
    }

}
