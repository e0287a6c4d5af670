/*
 * Issues the reward-exchange screen's requests and feeds their results into RewardViewModel: the
 * opening data as a RewardBean, a shop item exchange, the CheckWxLimit check and a copper
 * exchange. The opening request drives the Gloading status holder and shows full-page loading or
 * failure only while no RewardBean is held. The other calls use the LoadingUtil modal dialog or a
 * LiveDataCallback bound to a view-model LiveData. exchangeCopper remembers the amount it sent so
 * getExchangeCopperNum can report it after the result arrives, and a successful shop exchange
 * closes the activity.
 */
package com.yt.news.active.playground.exchange;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.playground.bean.RewardBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.WithdrawItemBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class RewardExchangeRequest extends BasePresenter {

    private Gloading.Holder loadingService;
    private Context context;
    private RewardViewModel viewModel;
    /**
     * Amount from the latest exchangeCopper call; null until the first call and overwritten by
     * each later one.
     */
    private String copperAmount;

    public RewardExchangeRequest(Context context, RewardViewModel viewModel, Gloading.Holder loadingService) {
        requestModel = new RequestModel();
        this.context = context;
        this.viewModel = viewModel;
        this.loadingService = loadingService;
    }

    public void requestExchangeData(String userId) {
        // Full-page loading appears only on the first load; a refresh keeps the current content
        // visible while the request runs.
        if (viewModel.getLiveData().getValue() == null) {
            loadingService.showLoading();
        }
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", userId);
        requestData("/activities/amusement/PayOpen", map, RewardBean.class, new ResponseCallback<RewardBean>() {
            @Override
            public void onSuccess(RewardBean bean) {
                loadingService.showLoadSuccess();
                viewModel.getLiveData().postValue(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Because loading was shown only when no data existed, a failed refresh with data
                // present leaves the screen as it was and shows no message.
                if (viewModel.getLiveData().getValue() == null) {
                    loadingService.showLoadFailed();
                }
            }
        });
    }

    /**
     * Package-private; sends the item id and puts the same account string under both "account" and
     * "account1". On success it casts the stored context to RewardExchangeActivity and finishes
     * it, so that context must be that activity.
     */
    void exchangeShop(WithdrawItemBean bean, String account) {
        Map<String, String> maps = RequestParams.newMap();
        maps.put("id", bean.getId());
        maps.put("account", account);
        maps.put("account1", account);
        requestData("/activities/amusement/ExchangeShop", maps, DataResponseBean.class,
                new LiveDataCallback<DataResponseBean>(viewModel.getExchangeShopResultLiveData(), loadingService.getContext()) {
                    @Override
                    public void onSuccess(DataResponseBean bean) {
                        ToastUtils.showShortMsg("兑换成功");
                        LoadingUtil.dismiss();
                        ((RewardExchangeActivity) context).finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    /**
     * Sends the user id to CheckWxLimit and posts the response to getWeixinExchangeLiveData; on
     * failure it toasts the message.
     */
    public void requestWeiXinExchangeNum(String userId) {
        Map<String, String> maps = RequestParams.newMap();
        maps.put("user_id", userId);
        requestData("/activities/amusement/CheckWxLimit", maps, DataResponseBean.class,
                new LiveDataCallback<DataResponseBean>(viewModel.getWeixinExchangeLiveData(), loadingService.getContext()) {
                    @Override
                    public void onSuccess(DataResponseBean bean) {
                        viewModel.getWeixinExchangeLiveData().postValue(bean);
                        LoadingUtil.dismiss();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    /**
     * The amount is recorded before sending, so getExchangeCopperNum already returns it when the
     * result observer fires. Failures toast through the blankj ToastUtils instead of the common
     * one.
     */
    public void exchangeCopper(String coper){
        LoadingUtil.show(context);
        copperAmount = coper;
        Map<String,String> map = RequestParams.newMap();
        map.put("user_id",User.getUserId());
        map.put("copper",coper);
        requestData("/activities/amusement/ExchangeCopper", map, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                LoadingUtil.dismiss();
                viewModel.getExchangeLiveData().postValue(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                com.blankj.utilcode.util.ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Returns the value from the last exchangeCopper call, whether or not that request succeeded;
     * null before any call.
     */
    public String getExchangeCopperNum(){
        return copperAmount;
    }

}
