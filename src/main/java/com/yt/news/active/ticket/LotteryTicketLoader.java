/*
 * Fetches the lottery ticket page data and stops the pull-to-refresh spinner once the request
 * ends. The request callback pushes the result into the view model's LiveData and drives the
 * loading holder. Callers build it with the view model, the loading holder and the refresh layout,
 * then call loadTicketData on each refresh.
 */
package com.yt.news.active.ticket;

import android.support.v4.widget.SwipeRefreshLayout;

import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

public class LotteryTicketLoader extends BasePresenter {

    private final LotteryTicketViewModel viewModel;
    private final com.billy.android.loading.Gloading.Holder loadingHelper;
    private final SwipeRefreshLayout refreshLayout;

    LotteryTicketLoader(LotteryTicketViewModel lotteryTicketViewModel, com.billy.android.loading.Gloading.Holder loadingHelper, SwipeRefreshLayout refreshLayout) {
        // requestModel is inherited from BasePresenter and is assigned before any request can be
        // made.
        this.requestModel = new RequestModel();
        this.viewModel = lotteryTicketViewModel;
        this.loadingHelper = loadingHelper;
        this.refreshLayout = refreshLayout;
    }


    /**
     * The spinner is cleared after the superclass callback has run, on both success and failure,
     * so a failed request does not leave it turning.
     */
    void loadTicketData() {
        requestData("/activities/ActLuckDraw/Index", LotteryTicketResponse.class, new LiveDataCallback2<LotteryTicketResponse>(viewModel.getLotteryTicketLiveData(), loadingHelper) {
            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(LotteryTicketResponse result) {
                super.onSuccess(result);
                refreshLayout.setRefreshing(false);
            }
        });
    }

}
