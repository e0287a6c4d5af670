/*
 * Loads and acts on one exchange item for the detail screen, sending each request with the current
 * user id and posting every successful result into a LiveData of ExchangeDetailViewModel for the
 * screen to observe. Whether the detail LiveData already holds a value decides if the full-page
 * loading and failure views are used or if only a toast appears, so a refresh never replaces
 * content already shown. A ChangeRequest failure is routed by error code: to the result screen, to
 * the extract-password dialog on the activity, or to a toast. The copper amount passed to
 * exchangeCopper is kept so the screen can read it back after the response arrives.
 */
package com.yt.news.active.exchange;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.bean.TimeBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class ExchangePresenter extends BasePresenter {

    private Context context;

    private Gloading.Holder loadingView;

    private ExchangeDetailViewModel viewModel;

    private String copperNum;

    public ExchangePresenter(Context context, Gloading.Holder loadingView, ExchangeDetailViewModel viewModel) {
        // The inherited model field is set here, before any request method can be called.
        model = new RequestModel();
        this.context = context;
        this.loadingView = loadingView;
        this.viewModel = viewModel;
    }

    /**
     * Fetches the PayInfo detail for one exchange id; on success it switches the holder to its
     * content state and publishes the bean.
     */
    public void requestExchangeDetail(String exchangeId) {

        // Shows the full-page loading state only on the first load; when a bean is already
        // displayed, a reload leaves it on screen.
        if (viewModel.getExchangeDetailLiveData().getValue() == null) {
            loadingView.showLoading();
        }

        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("id", exchangeId);
        requestData("/activities/amusement/PayInfo", params, ExchangeDetailBean.class, new ResponseCallback<ExchangeDetailBean>() {
            @Override
            public void onSuccess(ExchangeDetailBean exchangeDetailBean) {
                loadingView.showLoadSuccess();
                // postValue hands the bean to the main thread, so this works whichever thread the
                // callback runs on.
                viewModel.getExchangeDetailLiveData().postValue(exchangeDetailBean);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // The failure page is shown only if nothing has loaded yet; otherwise the old
                // content stays and only the toast reports the error.
                if (viewModel.getExchangeDetailLiveData().getValue() == null) {
                    loadingView.showLoadFailed();
                }
                ToastUtils.showShortMsg(message);
            }
        });
    }

    /**
     * Submits a ChangeRequest of the given type for one exchange id while a modal loading dialog
     * is shown; both callbacks dismiss that dialog.
     */
    public void requestExchangeRequestDetail(String exchangeId, String actionStatus) {
        LoadingUtil.show(context);
        Map<String, String> params = RequestParams.newMap();
        params.put("type", actionStatus);
        params.put("id", exchangeId);
        params.put("user_id", User.getUserId());

        requestData("/activities/amusement/ChangeRequest", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean exchangeGoodsResultBean) {
                LoadingUtil.dismiss();
                viewModel.getExchangeRequestDetailLiveData().postValue(exchangeGoodsResultBean);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                LoadingUtil.dismiss();
                // Code "400" opens the result screen, "1002" asks the activity for its
                // set-extract-password dialog, "1001" shows a fixed message, and any other code
                // shows the server message.
                switch (code) {
                    case "400": {
                        String time = null;
                        String id = null;
                        DataResponseBean dataResponseBean = viewModel.getExchangeRequestDetailLiveData().getValue();
                        // Time and id come from the data string of the last successful
                        // ChangeRequest response, parsed as JSON into a TimeBean; if there was
                        // none, or its data is empty, both stay null and the result screen
                        // receives nulls.
                        if (dataResponseBean != null && !TextUtils.isEmpty(dataResponseBean.getData())) {
                            TimeBean bean = new Gson().fromJson(dataResponseBean.getData(), TimeBean.class);
                            time = bean.getTime();
                            id = bean.getId();
                        }
                        // The current detail bean goes along as a Parcelable, and "400" is passed
                        // as key_string so the result screen can tell which case it is showing.
                        ARouter.getInstance().build("/app/exchange/goods/result")
                                .withString("key_time", time)
                                .withString("key_reward_id", id)
                                .withParcelable("key_object", (Parcelable) viewModel.getExchangeDetailLiveData().getValue())
                                .withString("key_string", "400")
                                .navigation();
                        break;
                    }
                    case "1002":
                        ((ExchangeDetailActivity) context).showSetExtractDialog();
                        break;
                    case "1001":
                        // A fixed message is shown here instead of the server's message.
                        ToastUtils.showShortMsg("手机号未绑定,请先绑定手机号");
                        break;
                    default:
                        ToastUtils.showShortMsg(message);
                        break;

                }
            }
        });
    }

    /**
     * Saves the user's extract password on the server and posts the response to the
     * set-extract-password LiveData; on failure only a toast appears.
     */
    public void setExtractPassword(String password) {
        LoadingUtil.show(context);
        Map<String, String> map = RequestParams.newMap();
        map.put("extract_pwd", password);
        map.put("user_id", User.getUserId());
        requestData("/activities/amusement/SetExtractPwd",
                map,
                DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean loginBean) {
                        LoadingUtil.dismiss();
                        viewModel.getSetExtractWordlLiveData().postValue(loginBean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(message);
                    }
                });
    }

    public void exchangeCopper(String copper) {
        // The amount is stored before the request is sent, so getExchangeCopperNum returns it even
        // if the exchange then fails.
        this.copperNum = copper;
        LoadingUtil.show(context);
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", User.getUserId());
        map.put("copper", copper);
        requestData("/activities/amusement/ExchangeCopper",
                map,
                DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean dataResponseBean) {
                        LoadingUtil.dismiss();
                        viewModel.getExchangeLiveData().postValue(dataResponseBean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        // This failure toast goes through the blankj ToastUtils, not the common
                        // ToastUtils used elsewhere in this class.
                        com.blankj.utilcode.util.ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Null until exchangeCopper has been called; after that it holds the last amount passed in.
     */
    public String getExchangeCopperNum() {
        return copperNum;
    }
}
