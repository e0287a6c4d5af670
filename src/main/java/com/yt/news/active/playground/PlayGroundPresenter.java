/*
 * Fetches the playground home data, exchanges coppers and fetches win details through the
 * inherited requestData, publishing each result into a LiveData of the view model. The home
 * request saves its type argument so that a successful exchange can reload the home data with the
 * same type for the current user. The full-screen loading layer is shown only while no home data
 * has been posted yet. Later refreshes therefore update in the background, and a failed refresh
 * leaves the old content on screen.
 */
package com.yt.news.active.playground;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.yt.news.active.playground.bean.DrawBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class PlayGroundPresenter extends BasePresenter {
    private PlayGroundViewModel viewModel;
    private Context context;
    private String exchangeCopperNum;//兑换的铜板数
    private Gloading.Holder loadingLayout;//loading层
    /**
     * Last type passed to requestData; exchangeCopper reuses it to reload the home data after a
     * successful exchange.
     */
    private String type;


    public PlayGroundPresenter(PlayGroundViewModel viewModel, Context context, Gloading.Holder loadingLayout) {
        model = new RequestModel();
        this.viewModel = viewModel;
        this.context = context;
        this.loadingLayout = loadingLayout;
    }


    //请求游乐场主页数据
    public void requestData(String type, String user_id) {
        // A null value means no home data has arrived yet, which is the only case where the
        // loading page covers the screen.
        if (viewModel.getLiveData().getValue() == null) {
            loadingLayout.showLoading();
        }
        this.type = type;
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", user_id);
        params.put("type", type);
        requestData("/activities/amusement/index", params, DrawBean.class, new ResponseCallback<DrawBean>() {
            @Override
            public void onSuccess(DrawBean response) {
                loadingLayout.showLoadSuccess();
                // postValue can be called from any thread; observers then receive the value on the
                // main thread.
                viewModel.getLiveData().postValue(response);
            }

            @Override
            public void onFailure(String flag, String error) {
                super.onFailure(flag, error);
                if (viewModel.getLiveData().getValue() == null) {
                    loadingLayout.showLoadFailed();
                }
            }

        });
    }


    public String getExchangeCopperNum() {
        return exchangeCopperNum;
    }

    /**
     * @description 兑换铜板接口
     */
    public void exchangeCopper(String copperNum) {
        // Stored before the request, so getExchangeCopperNum reports the amount of the last
        // attempted exchange, even if that exchange failed.
        this.exchangeCopperNum = copperNum;
        // A blocking loading dialog; both the success and the failure callback dismiss it.
        LoadingUtil.show(context);
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("copper", copperNum);
        requestData("/activities/amusement/ExchangeCopper", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                LoadingUtil.dismiss();
                viewModel.getExchangeLiveData().postValue(response);
                // Reloads the home data with the saved type so the page reflects the exchange;
                // LiveData already holds a value here, so no loading page appears.
                PlayGroundPresenter.this.requestData(type, User.getUserId());

            }

            @Override
            public void onFailure(String flag, String error) {
                super.onFailure(flag, error);
                LoadingUtil.dismiss();
                ToastUtils.showShort(error);
            }

        });
    }


    /**
     * @description 请求获取中奖信息
     */
    public void requestWinInformation(String id) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", id);
        // No inline callback here: LiveDataCallback2 is handed the win LiveData and the shared
        // loading layer.
        requestData("/activities/amusement/WinPrize", params, DataResponseBean.class,
                new LiveDataCallback2(viewModel.getWinInformation(), loadingLayout));
    }

}
