package com.yt.news.active.scratch.details;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

/**
 * Asks the server for one card's draw (shown under the scratch layer) and, once scratched, for its
 * reward. Results reach the screen through the ViewModel.
 */
public class ScratchCardPresenter extends BasePresenter {
    private final ScratchCardDetailsViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    ScratchCardPresenter(ScratchCardDetailsViewModel viewModel, Gloading.Holder loadingHolder) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
    }

    void requestCardResult(int type, String id) {
        loadingHolder.showLoading();
        requestData("/activities/ActScratchCard/CardResult", cardParams(type, id), CardResultResponse.class,
                new ResponseCallback<CardResultResponse>() {
                    @Override
                    public void onSuccess(CardResultResponse result) {
                        loadingHolder.showLoadSuccess();
                        viewModel.getCardResultLiveData().setValue(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        loadingHolder.showLoadFailed();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    void requestCardReward(int type, String id) {
        requestData("/activities/ActScratchCard/CardReward", cardParams(type, id), CardRewardResponse.class,
                new ResponseCallback<CardRewardResponse>() {
                    @Override
                    public void onSuccess(CardRewardResponse result) {
                        viewModel.getCardRewardLiveData().setValue(result == null ? new CardRewardResponse() : result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    private static Map<String, String> cardParams(int type, String id) {
        Map<String, String> params = RequestParams.newMap();
        params.put("type", String.valueOf(type));
        params.put("id", id);
        return params;
    }
}
