/*
 * Holds nine MutableLiveData channels that other code on the pass-free challenge screen writes
 * results into and observes. Seven carry a response wrapper, reward bean, task bean or raw JSON
 * object. The class never sets a value itself. Each channel is created once in the constructor and
 * returned as-is by its getter, so writers and observers share one instance for as long as the
 * ViewModel lives.
 */
package com.yt.news.passthrough;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.TaskListActivityModelBean;

import org.json.JSONObject;

public class PassFreeViewModel extends ViewModel {
    private MutableLiveData<DataResponseBean> passFreeLiveData;

    private MutableLiveData<DataResponseBean> chageBatchLiveData;

    private MutableLiveData<DataResponseBean> challengeNowLiveData;

    private MutableLiveData<DataResponseBean> receiveRedBgLiveData;

    private MutableLiveData<DataResponseBean> restPassLiveData;

    /**
     * This channel and noviceRewardLiveData carry a GainRewardBean rather than the
     * DataResponseBean wrapper, so their observers receive a typed object directly.
     */
    private MutableLiveData<GainRewardBean> importantRewardLiveData;

    private MutableLiveData<TaskListActivityModelBean> taskInfoLiveData;

    /**
     * Carries a plain JSONObject, so observers read its fields by key instead of through a bean.
     */
    private MutableLiveData<JSONObject> openTreasureLiveData;

    private MutableLiveData<GainRewardBean> noviceRewardLiveData;

    /**
     * All fields are created eagerly. Every getter therefore returns a non-null instance, and an
     * observer attached before the first value is set still receives that value later.
     */
    public PassFreeViewModel() {
        passFreeLiveData = new MutableLiveData<>();
        chageBatchLiveData = new MutableLiveData<>();
        challengeNowLiveData = new MutableLiveData<>();
        receiveRedBgLiveData = new MutableLiveData<>();
        restPassLiveData = new MutableLiveData<>();
        importantRewardLiveData = new MutableLiveData<>();
        taskInfoLiveData = new MutableLiveData<>();
        openTreasureLiveData = new MutableLiveData<>();
        noviceRewardLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DataResponseBean> getPassFreeLiveData() {
        return passFreeLiveData;
    }

    public MutableLiveData<DataResponseBean> getChageBatchLiveData() {
        return chageBatchLiveData;
    }

    public MutableLiveData<DataResponseBean> getChallengeNowLiveData() {
        return challengeNowLiveData;
    }

    public MutableLiveData<DataResponseBean> getReceiveRedBgLiveData() {
        return receiveRedBgLiveData;
    }

    public MutableLiveData<DataResponseBean> getRestPassLiveData() {
        return restPassLiveData;
    }

    public MutableLiveData<GainRewardBean> getImportantRewardLiveData() {
        return importantRewardLiveData;
    }

    public MutableLiveData<TaskListActivityModelBean> getTaskInfoLiveData() {
        return taskInfoLiveData;
    }

    public MutableLiveData<JSONObject> getOpenTreasureLiveData() {
        return openTreasureLiveData;
    }

    public MutableLiveData<GainRewardBean> getNoviceRewardLiveData() {
        return noviceRewardLiveData;
    }
}
