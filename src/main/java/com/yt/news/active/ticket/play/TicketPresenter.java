package com.yt.news.active.ticket.play;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.ticket.LotteryTicketDetailsResponse;
import com.yt.news.active.ticket.TicketInfoResponse;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

/**
 * Loads a draw session's details and asks for a ticket in it (after the reward video).
 */
public class TicketPresenter extends BasePresenter {
    private final LotteryTicketPlayViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    TicketPresenter(LotteryTicketPlayViewModel viewModel, Gloading.Holder loadingHolder) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
    }

    void queryDetails(String sessionId) {
        // The page-wide loading view only until the first details arrive.
        if (viewModel.getLotteryTicketDetailsLiveData().getValue() == null) {
            loadingHolder.showLoading();
        }
        requestData("/activities/ActLuckDraw/Details", sessionParams(sessionId), LotteryTicketDetailsResponse.class,
                new LiveDataCallback2<>(viewModel.getLotteryTicketDetailsLiveData(), loadingHolder));
    }

    void getLotteryTicket(String sessionId) {
        requestData("/activities/ActLuckDraw/GetTicket", sessionParams(sessionId), TicketInfoResponse.class,
                new ResponseCallback<TicketInfoResponse>() {
                    @Override
                    public void onSuccess(TicketInfoResponse result) {
                        viewModel.getTicketInfoLiveData().setValue(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    private static Map<String, String> sessionParams(String sessionId) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", sessionId);
        return params;
    }
}
