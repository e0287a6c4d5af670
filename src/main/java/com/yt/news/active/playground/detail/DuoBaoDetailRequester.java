package com.yt.news.active.playground.detail;

import android.app.Activity;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.exchange.RePasswordDialog;
import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.example.ace.common.util.JsonUtils;

import java.util.Map;

/**
 * Requests of the treasure detail page: the round, joining with some entries, a copper exchange
 * when short, the next round, and claiming a card prize with the extract password.
 */
public class DuoBaoDetailRequester extends BasePresenter {

    private final DuoBaoDetailActivity activity;
    private final DuobaoDetailViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    public DuoBaoDetailRequester(Activity activity, DuobaoDetailViewModel viewModel, Gloading.Holder loadingHolder) {
        model = new RequestModel();
        this.activity = (DuoBaoDetailActivity) activity;
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
    }

    private Map<String, String> userParams() {
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        return params;
    }

    public void requestDetailData(String id) {
        if (viewModel.getDetalLiveData().getValue() == null) {
            loadingHolder.showLoading();
        }
        Map<String, String> params = userParams();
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
                activity.setRefresh(false);
                if (viewModel.getDetalLiveData().getValue() == null) {
                    loadingHolder.showLoadFailed();
                }
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    /** Joins the round with count entries; too little copper (1004) turns the join dialog into an exchange offer. */
    public void requestPart(String id, final int count) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
        params.put("id", id);
        params.put("num", String.valueOf(count));
        requestData("/activities/amusement/JoinPeriods", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getPartLiveData().postValue(JsonUtils.jsonToNoHeaderArrayList(result.getData(), String.class));
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                if (PlayGroundDetailPresenter.CODE_COPPER_SHORT.equals(code)) {
                    activity.showCopperIsNotDalog(count);
                } else {
                    ToastUtils.showShortMsg(msg);
                }
            }
        });
    }

    public void exchangeCopper(String copper) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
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
                if (PlayGroundDetailPresenter.CODE_GOLD_SHORT.equals(code)) {
                    activity.showGoldIsNotDialog();
                } else {
                    ToastUtils.showShortMsg(msg);
                }
            }
        });
    }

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

    /** Claims a won prize (type "2"); without an extract password (1002) the password is set first. */
    public void requestReceiveAward(String type, String rewardId) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
        params.put("type", type);
        params.put("id", rewardId);
        requestData("/activities/amusement/ChangeRequest", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getReciveAwardLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                switch (code) {
                    case "1002":
                        activity.showSetExtractDialog();
                        break;
                    case "1001":
                        ToastUtils.showShortMsg("手机号未绑定,请先绑定手机号");
                        break;
                    case "400":
                        ToastUtils.showShortMsg("领取失败");
                        break;
                    default:
                        ToastUtils.showShortMsg(msg);
                        break;
                }
            }
        });
    }

    public void setExtractPassword(String password) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
        params.put("extract_pwd", password);
        requestData("/activities/amusement/SetExtractPwd", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getSetExtractWordlLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    public void checkVeryCode(String verifyCode) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
        params.put("verify_code", verifyCode);
        requestData("/activities/amusement/CheckVercode", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                viewModel.getCheckVeryCodeLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg(msg);
                RePasswordDialog dialog = activity.getRePasswordDialog();
                if (dialog != null) {
                    dialog.setSuccessVeryStatus(false);
                }
            }
        });
    }

    /** Reads the card code of a claimed prize; a wrong password is refused by the server. */
    public void viewCardMi(String password, String rewardId) {
        LoadingUtil.show(activity);
        Map<String, String> params = userParams();
        params.put("extract_pwd", password);
        params.put("id", rewardId);
        requestData("/activities/amusement/ReadCamilo", params, ExchangeDetailBean.class, new ResponseCallback<ExchangeDetailBean>() {
            @Override
            public void onSuccess(ExchangeDetailBean result) {
                LoadingUtil.dismiss();
                viewModel.getReceiveAwardResultLiveData().postValue(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg(msg);
            }
        });
    }
}
