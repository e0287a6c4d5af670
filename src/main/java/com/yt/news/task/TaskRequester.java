/*
 * A presenter that sends task-center requests and delivers the results through
 * TaskCenterViewModel's LiveData. The index and treasure requests go through LiveData callbacks.
 * The three reward claims each show a loading indicator and sign the task id. On success they tag
 * the returned GainRewardBean with the claim type and post it to their own LiveData. On failure
 * they dismiss the loader and show the server message as a toast.
 */
package com.yt.news.task;

import android.content.Context;

import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.TaskListActivityModelBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.SignHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskRequester extends BasePresenter {

    private final TaskCenterViewModel viewModel;
    private final com.billy.android.loading.Gloading.Holder loadingListener;
    private Context context;

    TaskRequester(Context context, com.billy.android.loading.Gloading.Holder loadingListener,TaskCenterViewModel viewModel){
        // Assigns the inherited requestModel field before any request can be sent through
        // requestData.
        requestModel = new RequestModel();
        this.viewModel=viewModel;
        this.loadingListener=loadingListener;
        this.context=context;
    }

    /**
     * 请求任务中心信息
     */
    public void queryTaskInfo() {
        // The view model's task-info LiveData gets the result, and the Gloading holder gets the
        // loading state.
        requestData("/qpp/app/task/index", TaskListActivityModelBean.class,
                new LiveDataCallback2<>(viewModel.getTaskInfoLiveData(), loadingListener));
    }

    public void noviceTaskReward(final String type, String task_id) {
        LoadingUtil.show(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("task_id", task_id);
        // The passcode is simply the MD5 of the task id, with no user id or salt.
        paramsMap.put("passcode", SignHelper.MD5(task_id));
        paramsMap.put("type", type);
        requestData("/qpp/app/task/noviceTaskReward", paramsMap, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean data) {
                LoadingUtil.dismiss();
                // The caller's type is stored on the bean, so LiveData observers receive it
                // together with the reward. postValue delivers the value on the main thread.
                data.setType(type);
                viewModel.getNoviceRewardLiveData().postValue(data);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                LoadingUtil.dismiss();
                // The loader is dismissed on both outcomes, so a failed claim does not leave it
                // showing.
                ToastUtils.showLongMsg(msg);
            }
        });
    }

    public void importantTaskReward(final String type, String task_id) {
        LoadingUtil.show(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("task_id", task_id);
        paramsMap.put("passcode", SignHelper.MD5(task_id));
        // Appending "" turns a null type into the text "null" rather than leaving the value null.
        paramsMap.put("type", type + "");
        // Same flow as noviceTaskReward, but it uses a different endpoint and posts to the
        // important-reward LiveData.
        requestData("/qpp/app/task/NewsTaskReward", paramsMap, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean data) {
                LoadingUtil.dismiss();
                data.setType(type);
                viewModel.getImportantRewardLiveData().postValue(data);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                LoadingUtil.dismiss();
                ToastUtils.showLongMsg(msg);
            }
        });
    }

    public void gainNewsReward(final String type, String taskId) {
        LoadingUtil.show(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("task_id", taskId);
        paramsMap.put("passcode", SignHelper.MD5(taskId));
        paramsMap.put("type", type);
        // Same flow again, posting to the news-reward LiveData.
        requestData("/qpp/app/task/newsReward", paramsMap, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean data) {
                LoadingUtil.dismiss();
                data.setType(type);
                viewModel.getNewsRewardLiveData().postValue(data);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                LoadingUtil.dismiss();
                ToastUtils.showLongMsg(msg);
            }
        });

    }

    public void openTreasure() {
        // Uses a LiveDataCallback that takes the context instead of the Gloading holder, and shows
        // no loading indicator first.
        requestData("/data/api/SetUserTreasure", JSONObject.class, new LiveDataCallback<JSONObject>(viewModel.getOpenTreasureLiveData(), context));
    }
}
