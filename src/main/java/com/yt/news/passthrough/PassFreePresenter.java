/*
 * Drives the pass-through challenge screen by sending requests through the inherited requestData
 * and handing each parsed response to a matching LiveData in PassFreeViewModel, which the activity
 * observes. The first page load reports progress through the full-page Gloading holder. User
 * actions show the modal LoadingUtil dialog instead, and both the success and failure callbacks
 * dismiss it. Most requests send the current user id from User. The three task reward calls
 * instead send the task id, a passcode computed with SignHelper.MD5 from that id, and a type.
 * Results are delivered with postValue, so observers receive them on the main thread whatever
 * thread the callback runs on.
 */
package com.yt.news.passthrough;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.SignHelper;

import java.util.HashMap;
import java.util.Map;

public class PassFreePresenter extends BasePresenter {
    private PassFreeActivity activity;

    private PassFreeViewModel viewModel;

    private Gloading.Holder loadingLayout;

    /**
     * Sets the inherited model field to a new RequestModel. The activity, loading holder and view
     * model are kept for the life of the presenter and are used inside every callback.
     */
    public PassFreePresenter(PassFreeActivity activity, Gloading.Holder loadingLayout, PassFreeViewModel viewModel) {
        model = new RequestModel();
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.viewModel = viewModel;
    }

    /**
     * Shows the full-page spinner only when no detail has ever been posted. A pull-to-refresh over
     * existing data therefore keeps the current content visible while the request runs.
     */
    public void getPassDetail() {
        if (viewModel.getPassFreeLiveData().getValue() == null)
            loadingLayout.showLoading();
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        requestData("/activities/recruit/index", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {
                // Switches the holder to its success state on every success, even on a refresh
                // where the spinner was never shown.
                loadingLayout.showLoadSuccess();
                viewModel.getPassFreeLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // Ends the activity's refresh indicator. The failed page appears only if nothing
                // was ever loaded, so a failed refresh leaves the earlier data on screen.
                activity.setRefresh(false);
                if (viewModel.getPassFreeLiveData().getValue() == null)
                    loadingLayout.showLoadFailed();
            }
        });
    }


    /**
     * Requests a different batch for the given type and posts the result to the change-batch
     * LiveData. A failure shows the server message as a toast.
     */
    public void changeBatch(String type) {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("type", type);
        requestData("/activities/recruit/TaskChange", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {
                LoadingUtil.dismiss();
                viewModel.getChageBatchLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(message);
            }
        });
    }


    /**
     * The caller's list_id is sent as "checkpoint" and index as "level", so the parameter names do
     * not match the request keys.
     */
    public void  challengeNow(String list_id,String index)
    {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("checkpoint", list_id);
        params.put("level", index);
        params.put("user_id", User.getUserId());
        requestData("/activities/recruit/join", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {
                LoadingUtil.dismiss();
                viewModel.getChallengeNowLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(message);
            }
        });
    }

    /**
     * The given id is sent under the key "id", and the result goes to the red bag LiveData.
     */
    public void  receiveRedBag(String mCurrentId)
    {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("id", mCurrentId);
        params.put("user_id", User.getUserId());
        requestData("/activities/recruit/receiveRedBag", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {
                LoadingUtil.dismiss();
                viewModel.getReceiveRedBgLiveData().postValue(body);

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(message);
            }
        });
    }

    /**
     * Sends the id, checkpoint, level and type to the resurrection endpoint. Unlike the other
     * action calls it shows no LoadingUtil dialog, so neither callback has one to dismiss.
     */
    public void  requestNowRest(String mCurrentId,String cIndex,String curIndex,String type)
    {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", mCurrentId);
        params.put("checkpoint", cIndex);
        params.put("level", curIndex);
        params.put("type", type);
        params.put("user_id", User.getUserId());
        requestData("/activities/recruit/resurrection", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {

                viewModel.getRestPassLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            ToastUtils.showSafeToast(message);
            }
        });
    }

    /**
     * 获取奖励
     */
    public void gainNewsReward(final String type, String task_id) {

        // type is final so the callback can copy it onto the response with setType, which lets the
        // observer tell which reward kind came back. This result goes to the same
        // importantRewardLiveData that importantTaskReward uses.
        LoadingUtil.show(activity);
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("task_id", task_id);
        // The passcode is derived from task_id itself, so both values must come from the same id
        // string.
        params.put("passcode", SignHelper.MD5(task_id));
        params.put("type", type);

        requestData("/qpp/app/task/newsReward", params, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean body) {
                LoadingUtil.dismiss();
                body.setType(type);
                viewModel.getImportantRewardLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingUtil.dismiss();
                ToastUtils.showLongMsg(message);
            }
        });

    }

    public void queryTaskInfo() {
    }


    public void openTreasure() {
    }

    /**
     * 新手任务奖励
     */
    public void noviceTaskReward(final String type, String task_id) {
        // Same flow as gainNewsReward, except that it calls the noviceTaskReward endpoint and
        // posts the result to noviceRewardLiveData.
        LoadingUtil.show(activity);
        //获取奖励
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("task_id", task_id);
        params.put("passcode", SignHelper.MD5(task_id));
        params.put("type", type);

        requestData("/qpp/app/task/noviceTaskReward", params, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean body) {
                LoadingUtil.dismiss();
                body.setType(type);
                viewModel.getNoviceRewardLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingUtil.dismiss();
                ToastUtils.showLongMsg(message);
            }
        });

    }

    /**
     * Same flow as gainNewsReward against the NewsTaskReward endpoint, and it also posts to
     * importantRewardLiveData.
     */
    public void importantTaskReward(final String type, String task_id) {
        LoadingUtil.show(activity);
        //获取奖励
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("task_id", task_id);
        params.put("passcode", SignHelper.MD5(task_id));
        // The "" + type concatenation turns a null type into the text "null" instead of putting
        // null into the map.
        params.put("type", "" + type);

        requestData("/qpp/app/task/NewsTaskReward", params, GainRewardBean.class, new ResponseCallback<GainRewardBean>() {
            @Override
            public void onSuccess(GainRewardBean body) {
                LoadingUtil.dismiss();
                body.setType(type);
                viewModel.getImportantRewardLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingUtil.dismiss();
                ToastUtils.showLongMsg(message);
            }
        });

    }
}
