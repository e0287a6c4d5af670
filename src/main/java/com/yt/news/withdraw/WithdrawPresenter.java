package com.yt.news.withdraw;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.LoadingUtil;
import com.google.gson.Gson;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.TransferOutToWXModelBean;
import com.yt.news.bean.WithdrawItemBean;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the withdraw page: the info with its options, a withdrawal to WeChat and a goods
 * exchange. Results go into the view model; a refused request arrives there as a bean carrying the
 * server's code and message.
 */
public class WithdrawPresenter extends BasePresenter {

    private final WithdrawViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    public WithdrawPresenter(WithdrawViewModel viewModel, Gloading.Holder loadingHolder) {
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
        requestModel = new RequestModel();
    }

    public void loadWithdrawInfo() {
        // The loading view covers the page only until the first info has arrived.
        if (loadingHolder != null && viewModel.getWithdrawInfoLiveData().getValue() == null) {
            loadingHolder.showLoading();
        }
        requestData("/qpp/app/user/withdrawInfo", TransferOutToWXModelBean.class,
                new LiveDataCallback2<>(viewModel.getWithdrawInfoLiveData(), loadingHolder));
    }

    /**
     * @param realName 真实姓名
     * @param amount   提现金额（元）
     */
    public void withdraw(String realName, String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("amount", amount);
        showLoading();
        requestData("/qpp/app/user/withdraw", params, DataResponseBean.class,
                new ResultCallback(viewModel.getWithdrawResultLiveData(), context()));
    }

    /**
     * 兑换商品
     *
     * @param account 充值账号
     */
    public void exchangeShop(WithdrawItemBean item, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("account", account);
        showLoading();
        requestData("/qpp/app/user/exchangeShop", params, DataResponseBean.class,
                new ResultCallback(viewModel.getExchangeShopResultLiveData(), context()) {
                    @Override
                    public void onSuccess(DataResponseBean data) {
                        // The exchanged goods come back as the data object.
                        data.setDataBean(new Gson().fromJson(data.getData(), WithdrawItemBean.class));
                        super.onSuccess(data);
                    }
                });
    }

    private Context context() {
        return loadingHolder == null ? null : loadingHolder.getContext();
    }

    private void showLoading() {
        if (context() != null) {
            LoadingUtil.show(context());
        }
    }

    /** Passes a refusal on as a bean with the code and message, as a success is passed on. */
    private static class ResultCallback extends LiveDataCallback<DataResponseBean> {

        ResultCallback(MutableLiveData<DataResponseBean> liveData, Context context) {
            super(liveData, context);
        }

        @Override
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            DataResponseBean bean = new DataResponseBean();
            bean.setCode(code);
            bean.setMsg(msg);
            liveData.postValue(bean);
        }
    }
}
