package com.yt.news.active.walk;

import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

/**
 * Requests of the walk PK page. Loading the info also syncs today's steps to the server.
 */
public class WalkPresenter extends BasePresenter {

    private final WalkViewModel viewModel;

    public WalkPresenter(WalkViewModel viewModel) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    /** A failed load posts null, which the page shows as the retry view. */
    public void loadWalkInfo(int stepCount) {
        Map<String, String> params = RequestParams.newMap();
        params.put("walkNum", String.valueOf(stepCount));
        requestData("/activities/Walk/pkInfo", params, WalkInfoResponse.class, new ResponseCallback<WalkInfoResponse>() {
            @Override
            public void onSuccess(WalkInfoResponse result) {
                viewModel.getWalkInfoLiveData().setValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                viewModel.getWalkInfoLiveData().setValue(null);
            }
        });
    }

    public void applyPk(int gear) {
        Map<String, String> params = RequestParams.newMap();
        params.put("gear", String.valueOf(gear));
        requestData("/activities/Walk/applyPk", params, DataResponseBean.class, viewModel.getApplyPkLiveData());
    }

    /** Yesterday's result of the gear; asked once, while yesterday's tips is 0. */
    public void requestReward(int gear) {
        Map<String, String> params = RequestParams.newMap();
        params.put("gear", String.valueOf(gear));
        requestData("/activities/Walk/pkReward", params, WalkRewardResponse.class, new ResponseCallback<WalkRewardResponse>() {
            @Override
            public void onSuccess(WalkRewardResponse result) {
                viewModel.getRewardResponseLiveData().setValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        });
    }
}
