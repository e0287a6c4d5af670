/*
 * Holds the task center's observable state: the task list model, three separate reward results and
 * the treasure-opening response as raw JSON. All five LiveData objects are made in the
 * constructor, so no getter returns null, and as a ViewModel they outlive configuration changes of
 * the screen.
 */
package com.yt.news.task;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.TaskListActivityModelBean;

import org.json.JSONObject;

public class TaskCenterViewModel extends ViewModel {

    private MutableLiveData<TaskListActivityModelBean> taskInfo;
    private MutableLiveData<GainRewardBean> noviceReward;
    private MutableLiveData<GainRewardBean> importantReward;
    private MutableLiveData<GainRewardBean> newsReward;
    private MutableLiveData<JSONObject> openTreasure;

    public TaskCenterViewModel() {
        taskInfo = new MutableLiveData<>();
        noviceReward = new MutableLiveData<>();
        importantReward = new MutableLiveData<>();
        newsReward = new MutableLiveData<>();
        openTreasure = new MutableLiveData<>();
    }

    /**
     * Getters return the mutable type so callers can set or post values as well as observe.
     */
    public MutableLiveData<TaskListActivityModelBean> getTaskInfoLiveData() {
        return taskInfo;
    }

    public MutableLiveData<GainRewardBean> getNoviceRewardLiveData() {
        return noviceReward;
    }

    public MutableLiveData<GainRewardBean> getImportantRewardLiveData() {
        return importantReward;
    }

    public MutableLiveData<GainRewardBean> getNewsRewardLiveData() {
        return newsReward;
    }

    public MutableLiveData<JSONObject> getOpenTreasureLiveData() {
        return openTreasure;
    }
}
