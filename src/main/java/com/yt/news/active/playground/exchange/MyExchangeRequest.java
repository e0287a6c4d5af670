/*
 * Loads the current user's exchange list into ExchangeGoodsViewModel and drives a Gloading status
 * holder around the request. A success posts the response and switches the holder to its success
 * state. On failure the failure page appears only when no list has been loaded before, so an
 * earlier result stays on screen after a failed refresh. The failure message is toasted either
 * way.
 */
package com.yt.news.active.playground.exchange;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class MyExchangeRequest extends BasePresenter {

    private Gloading.Holder loadingService;
    private Context context;
    private ExchangeGoodsViewModel viewModel;

    public MyExchangeRequest(Context context, Gloading.Holder loadingService, ExchangeGoodsViewModel viewModel) {
        requestModel = new RequestModel();
        this.context = context;
        this.loadingService = loadingService;
        this.viewModel = viewModel;
    }

    public void requestList() {
        // The full-page loading state is shown on every call, including refreshes of an already
        // loaded list.
        loadingService.showLoading();
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", User.getUserId());
        requestData("/activities/amusement/MyExchange", map, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                viewModel.getLiveData().postValue(bean);
                loadingService.showLoadSuccess();

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A non-null value means an earlier request succeeded, so the holder goes back to
                // the success state and keeps that data visible instead of the failure page.
                if (viewModel.getLiveData().getValue() == null) {
                    loadingService.showLoadFailed();
                } else {
                    loadingService.showLoadSuccess();
                }
                ToastUtils.showShortMsg(msg);

            }
        });
    }

}
