package com.yt.news.active.playground.detail;

import android.app.Activity;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

/**
 * Requests of the PK detail page. Too little copper to join (code 1004) offers an exchange, too
 * little gold for that exchange (code 1005) offers to earn gold.
 */
public class PlayGroundDetailPresenter extends BasePresenter {
    static final String CODE_COPPER_SHORT = "1004";
    static final String CODE_GOLD_SHORT = "1005";

    private final PlayGroundDetailActivity activity;
    private final PkDetailViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    public PlayGroundDetailPresenter(Activity activity, PkDetailViewModel viewModel, Gloading.Holder loadingHolder) {
        model = new RequestModel();
        this.activity = (PlayGroundDetailActivity) activity;
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
    }

    public void requestDetailData(String id) {
        // The full-page loading shows only until a round has been shown.
        if (viewModel.getDetalLiveData().getValue() == null) {
            loadingHolder.showLoading();
        }
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("id", id);
        requestData("/activities/amusement/PeriodsDetail", params, DetailBean.class, new ResponseCallback<DetailBean>() {
            @Override
            public void onSuccess(DetailBean result) {
                loadingHolder.showLoadSuccess();
                viewModel.getDetalLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                activity.setRfresh(false);
                if (viewModel.getDetalLiveData().getValue() == null) {
                    loadingHolder.showLoadFailed();
                }
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    /** Joins the round with one entry. */
    public void requestPart(String id) {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("id", id);
        params.put("num", "1");
        requestData("/activities/amusement/JoinPeriods", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getPartLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                if (CODE_COPPER_SHORT.equals(code)) {
                    activity.showCopperIsNotDalog();
                } else {
                    ToastUtils.showShortMsg(msg);
                }
            }
        });
    }

    public void exchangeCopper(String copper) {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("copper", copper);
        requestData("/activities/amusement/ExchangeCopper", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getExchangeLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                if (CODE_GOLD_SHORT.equals(code)) {
                    activity.showGoldIsNotDialog();
                } else {
                    ToastUtils.showShortMsg(msg);
                }
            }
        });
    }

    /** The running round of the same game, for "join the next round". */
    public void requestNextSceneData(String id) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", id);
        requestData("/activities/amusement/NextPeriods", params, NextSecneBean.class, new ResponseCallback<NextSecneBean>() {
            @Override
            public void onSuccess(NextSecneBean result) {
                viewModel.getNextSecneLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        });
    }
}
