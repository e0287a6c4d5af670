package com.yt.news.maintab.challenge;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.SignHelper;

import java.util.Map;

/**
 * Requests of the challenge tab: the page info sent with today's steps, the bubble and button
 * rewards, and whether the user is new. A failed reward shows the server's message. The page's
 * loading states stay with the activity; only the pull-to-refresh spinner is stopped here.
 */
public class ChallengePresenter extends BasePresenter {

    private final ChallengeViewModel viewModel;
    private final SwipeRefreshLayout refreshLayout;

    public ChallengePresenter(Activity activity, ChallengeViewModel viewModel, Gloading.Holder loadingHolder,
                              SwipeRefreshLayout refreshLayout) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The steps go up with the query, so the server's step bubbles and button follow them. Either
     * way the pull-to-refresh spinner stops.
     */
    public void queryChallengeInfo(int steps, final ResponseCallback<ChallengeInfoResponse> callback) {
        Map<String, String> params = RequestParams.newMap();
        params.put("walkNum", String.valueOf(steps));
        requestData("/activities/Walk/index", params, ChallengeInfoResponse.class, new ResponseCallback<ChallengeInfoResponse>() {
            @Override
            public void onSuccess(ChallengeInfoResponse info) {
                refreshLayout.setRefreshing(false);
                viewModel.getWalkInfoLiveData().setValue(info);
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshLayout.setRefreshing(false);
                callback.onFailure(code, msg);
            }
        });
    }

    public void receiveBubbleReward(int id, ResponseCallback<RewardResponseBean> callback) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", String.valueOf(id));
        params.put("passcode", SignHelper.MD5(String.valueOf(id)));
        requestData("/activities/Walk/bubbleReward", params, RewardResponseBean.class, toastOnFailure(callback));
    }

    /**
     * type 1 claims the step reward, type 2 shortens the wait after an accelerate video.
     */
    public void requestButtonReward(int type, ResponseCallback<RewardResponseBean> callback) {
        Map<String, String> params = RequestParams.newMap();
        params.put("type", String.valueOf(type));
        params.put("passcode", SignHelper.MD5(String.valueOf(type)));
        requestData("/activities/Walk/buttonReward", params, RewardResponseBean.class, toastOnFailure(callback));
    }

    public void getIsInitNewUser() {
        requestData("/activities/Walk/isNewUser", DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                viewModel.getInitIsUserNewMuLiveData().setValue(result);
            }
        });
    }

    private static <T> ResponseCallback<T> toastOnFailure(final ResponseCallback<T> callback) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        };
    }
}
