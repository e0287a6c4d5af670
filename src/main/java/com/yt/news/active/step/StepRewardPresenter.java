package com.yt.news.active.step;

import android.app.Activity;

import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yt.news.active.step.bean.HealthyBean;
import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.SignHelper;
import com.yt.news.maintab.challenge.RewardResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of the walk-to-earn page: the stage and bubble configs, the stage reward for the steps
 * walked, a bubble's gold, and the health news pages.
 */
public class StepRewardPresenter extends BasePresenter {

    private final StepRewardViewModel viewModel;
    private int newsPage = 1;
    private boolean loadingNews;

    public StepRewardPresenter(Activity activity, StepRewardViewModel viewModel) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    public void loadStepInfo() {
        requestData("/activities/Walk/stepInfo", WalkGoldInfoBean.class, viewModel.getWalkGoldInfo());
    }

    /** The next news page; an empty page tells the list there is no more. */
    public void loadNews() {
        if (loadingNews) {
            return;
        }
        loadingNews = true;
        Map<String, String> params = RequestParams.newMap();
        params.put("page", String.valueOf(newsPage));
        requestData("/activities/Walk/healthNews", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                loadingNews = false;
                List<HealthyBean> list = new Gson().fromJson(result.getData(), new TypeToken<List<HealthyBean>>() {
                }.getType());
                newsPage++;
                viewModel.getHealthyList().setValue(list == null ? new ArrayList<HealthyBean>() : list);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                loadingNews = false;
            }
        });
    }

    /** Pays the stages that step reaches and were not paid today. */
    public void receiveReward(int step, ReceiveRewardCallback callback) {
        Map<String, String> params = RequestParams.newMap();
        params.put("step", String.valueOf(step));
        params.put("passcode", SignHelper.MD5(String.valueOf(step)));
        requestData("/activities/Walk/stepReward", params, RewardResponseBean.class, callback);
    }

    public void receiveBubble(int id, final ResponseCallback<RewardResponseBean> callback) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", String.valueOf(id));
        params.put("passcode", SignHelper.MD5(String.valueOf(id)));
        requestData("/activities/Walk/stepBubble", params, RewardResponseBean.class, new ResponseCallback<RewardResponseBean>() {
            @Override
            public void onSuccess(RewardResponseBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        });
    }
}
