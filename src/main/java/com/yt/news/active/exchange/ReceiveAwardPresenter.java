/*
 * Sends the server requests behind the award result screen: reading a card after entering the
 * extract password, setting that password, checking a verification code and submitting a receive
 * request. Each method shows a modal loading dialog, sends the current user id, and on success
 * dismisses the dialog and posts the response into its own LiveData of ReceiveAwardResultModel.
 * Failures dismiss the dialog and show a toast. A failed verification code also marks the
 * activity's re-password dialog as not verified, and a failed receive request picks its message by
 * error code.
 */
package com.yt.news.active.exchange;

import android.content.Context;

import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class ReceiveAwardPresenter extends BasePresenter {

    private Context context;

    private ReceiveAwardResultModel viewModel;

    public ReceiveAwardPresenter(Context context, ReceiveAwardResultModel viewModel) {
        // The inherited model field is set here, before any request method can be called.
        model = new RequestModel();
        this.context = context;
        this.viewModel = viewModel;
    }

    /*卡密兑换领取*/
    public void viewCardMi(String password, String payId) {
        // Sends the extract password together with the pay id; the response is parsed as an
        // ExchangeDetailBean, not the generic DataResponseBean used by the other requests here.
        LoadingUtil.show(context);
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", User.getUserId());
        map.put("extract_pwd", password);
        map.put("id", payId);
        requestData("/activities/amusement/ReadCamilo",
                map,
                ExchangeDetailBean.class,
                new ResponseCallback<ExchangeDetailBean>() {
                    @Override
                    public void onSuccess(ExchangeDetailBean bean) {
                        LoadingUtil.dismiss();
                        viewModel.getReceiveAwardResultLiveData().postValue(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(message);
                    }
                });
    }

    /**
     * Calls the same SetExtractPwd endpoint as ExchangePresenter.setExtractPassword, but posts the
     * response to this screen's own set-extract LiveData.
     */
    public void setExtractCode(String password) {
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
                        viewModel.getSetExtractLiveData().postValue(loginBean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(message);
                    }
                });
    }

    /**
     * Checks a verification code for the current user; success posts the response to the check
     * LiveData so an observer can continue the flow.
     */
    public void checkVeryCode(String code) {
        LoadingUtil.show(context);
        Map<String, String> map = RequestParams.newMap();
        map.put("verify_code", code);
        map.put("user_id", User.getUserId());
        requestData("/activities/amusement/CheckVercode",
                map,
                DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean loginBean) {
                        LoadingUtil.dismiss();
                        viewModel.getCheckVeryCodeLiveData().postValue(loginBean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(message);
                        // The cast requires the context to be a ReceiveAwardResultActivity; the
                        // dialog is null when none is open, and then there is nothing to reset.
                        RePasswordDialog rePasswordDialog = ((ReceiveAwardResultActivity) context).getRePasswordDialog();
                        if (rePasswordDialog != null) {
                            // Marks the verification as failed so the dialog does not continue as
                            // if the code had been accepted.
                            rePasswordDialog.setSuccessVeryStatus(false);
                        }
                    }
                });
    }

    /**
     * Submits a ChangeRequest of the given type for one exchange id and posts the response to the
     * receive-award LiveData.
     */
    public void requestReceiveAward(String type, String exchangeId) {
        LoadingUtil.show(context);
        Map<String, String> params = RequestParams.newMap();
        params.put("type", type);
        params.put("user_id", User.getUserId());
        params.put("id", exchangeId);
        requestData("/activities/amusement/ChangeRequest",
                params,
                DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean dataResponseBean) {
                        LoadingUtil.dismiss();
                        viewModel.getReciveAwardLiveData().postValue(dataResponseBean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        LoadingUtil.dismiss();
                        // Code "400" and code "1001" show fixed messages; "1002" and any other
                        // code show the server's message.
                        switch (code) {
                            case "400":
                                ToastUtils.showShortMsg("领取失败");
                                break;
                            case "1002":
                                ToastUtils.showShortMsg(message);
                                break;
                            case "1001":
                                ToastUtils.showShortMsg("手机号未绑定,请先绑定手机号");
                                break;
                            default:
                                ToastUtils.showShortMsg(message);
                                break;

                        }
                    }
                });
    }
}
