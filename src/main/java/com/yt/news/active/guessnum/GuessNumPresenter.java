/*
 * Sends the lucky-number activity's requests through the inherited requestData and publishes each
 * result into a LiveData on the model for the activity to observe. The home request drives the
 * full-page Gloading states, but only until home data has been posted once, so later refreshes
 * happen silently. Every other request shows the modal LoadingUtil spinner and dismisses it on
 * both success and failure. A draw that fails with code 1004 chains into the copper exchange offer
 * request, and that result goes straight to the activity. After that, exchangeCopper posts the
 * exchange result to its own LiveData.
 */
package com.yt.news.active.guessnum;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.guessnum.bean.GuessDrawBean;
import com.yt.news.active.guessnum.bean.LuckyNumHome;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class GuessNumPresenter extends BasePresenter {

    private GuessNumActivity activity;
    private Gloading.Holder loadingService;
    private GuessNumModel model;

    public GuessNumPresenter(GuessNumActivity activity, Gloading.Holder loadingService, GuessNumModel model) {
        // Sets the inherited requestModel field here in the constructor, so it is in place before
        // any request method below is called.
        requestModel = new RequestModel();
        this.activity = activity;
        this.loadingService = loadingService;
        this.model = model;
    }

    public void getGuessNumDetailLiveData() {
        // The full-page loading view is shown only on the first load. When home data already
        // exists, the current page stays visible during a refresh.
        if (model.getGuessNumLiveData().getValue() == null)
            loadingService.showLoading();

        requestData("/activities/LuckyNumbers/index", LuckyNumHome.class, new ResponseCallback<LuckyNumHome>() {
            @Override
            public void onSuccess(LuckyNumHome response) {
                // This check runs before postValue, so the success state is switched only for the
                // first response. postValue delivers asynchronously on the main thread.
                if (model.getGuessNumLiveData().getValue() == null)
                    loadingService.showLoadSuccess();
                model.getGuessNumLiveData().postValue(response);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                super.onFailure(errCode, errorMsg);
                // The failed page appears only when there is nothing to fall back on. If data was
                // already loaded, the toast alone reports the error.
                if (model.getGuessNumLiveData().getValue() == null)
                    loadingService.showLoadFailed();
                ToastUtils.showSafeToast(errorMsg);
            }
        });
    }

    public void getRuleData() {
        LoadingUtil.show(activity);
        requestData("/activities/LuckyNumbers/rules", DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                model.getRuleLiveData().postValue(response);
                LoadingUtil.dismiss();
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                super.onFailure(errCode, errorMsg);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(errorMsg);
            }
        });
    }

    /**
     * luckData is sent as luck_data. needCopper is not part of the draw request and is only
     * carried forward for the 1004 case.
     */
    public void getOpenDrawData(String luckData, long needCopper) {
        LoadingUtil.show(activity);
        Map<String, String> maps = RequestParams.newMap();
        maps.put("luck_data", luckData);
        maps.put("user_id", User.getUserId());
        requestData("/activities/LuckyNumbers/drawPrize", maps, GuessDrawBean.class, new ResponseCallback<GuessDrawBean>() {
            @Override
            public void onSuccess(GuessDrawBean response) {
                //开奖后，刷新数据
                model.getOpenDrawLiveData().postValue(response);
                LoadingUtil.dismiss();
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                LoadingUtil.dismiss();
                // On code 1004 no toast is shown. The spinner just dismissed is shown again by
                // getExchangeCopperInfo, and needCopper is sent as text, so 3000 becomes "3000".
                if ("1004".equals(errCode)) {
                    getExchangeCopperInfo(needCopper + "");
                } else {
                    ToastUtils.showSafeToast(errorMsg);
                }

            }
        });
    }

    //铜币不够时，获取兑换所需的铜币
    public void getExchangeCopperInfo(String needCopper) {
        // Sent as total_copper along with the current user id.
        LoadingUtil.show(activity);
        Map<String, String> maps = RequestParams.newMap();
        maps.put("total_copper", needCopper);
        maps.put("user_id", User.getUserId());

        requestData("/activities/LuckyNumbers/exchangeOpen", maps, GuessDrawBean.class, new ResponseCallback<GuessDrawBean>() {
            @Override
            public void onSuccess(GuessDrawBean response) {
                // The result is not posted to a LiveData. It is handed directly to the activity's
                // showCopperNotDilaog method.
                LoadingUtil.dismiss();
                //铜币不足时，获取可兑换的信息
                activity.showCopperNotDilaog(response);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(errorMsg);
            }
        });
    }

    //兑换铜币
    public void exchangeCopper(String needGold) {
        // The amount is passed through unchanged as need_gold. A success is posted to the exchange
        // LiveData for the activity to react to.
        LoadingUtil.show(activity);
        Map<String, String> maps = RequestParams.newMap();
        maps.put("need_gold", needGold);
        maps.put("user_id", User.getUserId());

        requestData("/activities/LuckyNumbers/exchangeCopper", maps, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                LoadingUtil.dismiss();
                //兑换成功的livedata
                model.getExchangeLiveData().postValue(response);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                super.onFailure(errCode, errorMsg);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(errorMsg);
            }
        });
    }
}
