/*
 * Fetches the card list and posts it into the ViewModel's LiveData. The full-page loading and
 * failure states are used only while no data has been delivered yet. The pull-to-refresh spinner
 * is stopped on both success and failure.
 */
package com.yt.news.active.scratch;

import android.support.v4.widget.SwipeRefreshLayout;

import com.billy.android.loading.Gloading;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

public class ScratchCardPresenter extends BasePresenter {
    private final ScratchCardViewModel viewModel;
    private final Gloading.Holder loadingManager;
    private SwipeRefreshLayout refreshLayout;

    ScratchCardPresenter(ScratchCardViewModel viewModel, Gloading.Holder loadingManager, SwipeRefreshLayout refreshLayout) {
        super();
        model = new RequestModel();
        this.viewModel = viewModel;
        this.loadingManager = loadingManager;
        this.refreshLayout = refreshLayout;
    }

    void loadData() {
        // The page-wide loader shows only on the first load. Later refreshes keep the current list
        // on screen.
        if (viewModel.getScratchCardLiveData().getValue() == null) {
            loadingManager.showLoading();
        }

        requestData("/activities/ActScratchCard/CardList", ScratchCardResponse.class, new ResponseCallback<ScratchCardResponse>() {
            @Override
            public void onSuccess(ScratchCardResponse scratchCardResponse) {
                loadingManager.showLoadSuccess();
                refreshLayout.setRefreshing(false);
                // postValue queues the update onto the main thread, so observers run there
                // whichever thread delivers the callback.
                viewModel.getScratchCardLiveData().postValue(scratchCardResponse);
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                refreshLayout.setRefreshing(false);

                // When an earlier response exists, a failed refresh leaves it visible. Only a
                // failed first load shows the error page.
                if (viewModel.getScratchCardLiveData().getValue() == null) {
                    loadingManager.showLoadFailed();
                }
            }
        });
    }
}
