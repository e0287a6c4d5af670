/*
 * Issues the sign-in screen's network requests through BasePresenter.requestData. Results go
 * either into SignViewModel LiveData or to callbacks supplied by the caller. The task list and its
 * refresh share one endpoint and one LiveData and differ only by change=1; both report progress
 * through the Gloading holder. The two SetSign calls differ only by their type value.
 */
package com.yt.news.task.sign;

import com.billy.android.loading.Gloading;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.SignSuccessModelBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.maintab.challenge.RewardResponseBean;

import java.util.Map;

public class SignRepository extends BasePresenter {
    private final SignViewModel viewModel;
    private final Gloading.Holder loadingHandle;

    SignRepository(SignViewModel model, Gloading.Holder loadingHandle) {
        super();
        // requestModel is an inherited field, assigned here before any request method can use it.
        requestModel = new RequestModel();
        this.viewModel = model;
        this.loadingHandle = loadingHandle;
    }

    void requestSignTask() {
        requestData("/qpp/app/task/Sign", SignTaskBean.class,
                new LiveDataCallback2<>(viewModel.getSignTaskLiveData(),
                        loadingHandle));
    }

    /**
     * 换一批阅读任务的新闻
     */
    void changeNews() {
        Map<String, String> paramMap = RequestParams.newMap();
        paramMap.put("change", "1");
        requestData("/qpp/app/task/Sign", paramMap, SignTaskBean.class,
                new LiveDataCallback2<>(viewModel.getSignTaskLiveData(), loadingHandle));
    }

    /**
     * Passes only the holder's context to LiveDataCallback, unlike the task-list requests, which
     * pass the holder itself.
     */
    public void sign() {
        requestData("/qpp/app/task/daySign", SignSuccessModelBean.class
                , new LiveDataCallback<>(viewModel.getSignSuccessLiveData(), loadingHandle.getContext()));
    }

    /**
     * 视频签到
     */
    public void setSignByVideo(ResponseCallback<DataResponseBean> callback) {
        Map<String, String> paramMap = RequestParams.newMap();
        paramMap.put("type", "2");
        // Same endpoint as setSignByRankGame, which sends type 9. The result goes straight to the
        // caller's callback rather than a LiveData.
        requestData("/data/api/SetSign", paramMap, DataResponseBean.class, callback);
    }

    /**
     * 排行榜游戏签到
     */
    public void setSignByRankGame( ResponseCallback<DataResponseBean> callback) {
        Map<String, String> paramMap = RequestParams.newMap();
        paramMap.put("type", "9");
        requestData("/data/api/SetSign", paramMap, DataResponseBean.class, callback);
    }

    void requestWalkTimes(int walkSuccessTime) {
        Map<String, String> requestParams = RequestParams.newMap();
        // The seconds are sent as text; for example, 20 becomes times=20.
        requestParams.put("times", String.valueOf(walkSuccessTime));
        // The reward LiveData from the view model is passed directly as the response callback.
        requestData("/activities/Walk/SetUserTimes",
                requestParams,
                RewardResponseBean.class,
                viewModel.getDdzGameRewardLiveData());
    }

}
