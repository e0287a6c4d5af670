/*
 * Sends three user-scoped requests for an exchange-result screen: setting an extraction password,
 * checking a verification code, and reading an exchange record's detail with that password. Each
 * is tagged with the current user id from User. Each call first shows a modal loading indicator on
 * the stored context and dismisses it in both callbacks. Successes are posted to one of three
 * LiveData holders on the shared ExchangeResultModel, and failures toast the server message.
 * Callers observe the model's LiveData rather than getting return values, and postValue delivers
 * to observers on the main thread later, not synchronously.
 */
package com.yt.news.active.playground.exchange;

import android.content.Context;

import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.exchange.ExchangeResuluActivity;
import com.yt.news.active.exchange.RePasswordDialog;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class ExchangeResultRequest extends BasePresenter {

    private Context context;
    private ExchangeResultModel model;

    public ExchangeResultRequest(Context context, ExchangeResultModel model) {
        // requestModel is inherited from BasePresenter and assigned here, so each instance gets
        // its own RequestModel before any request method can run.
        requestModel = new RequestModel();
        this.model = model;
        this.context = context;
    }

    public void setExtractCode(String confirmPassword) {
        LoadingUtil.show(context);
        Map<String, String> maps = RequestParams.newMap();
        maps.put("extract_pwd", confirmPassword);
        maps.put("user_id", User.getUserId());
        requestData("/activities/amusement/SetExtractPwd", maps, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                LoadingUtil.dismiss();
                // Each request posts to its own LiveData on the model, so observers can tell which
                // of the three calls finished.
                model.getLiveData().postValue(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base ResponseCallback handling runs first, then the loader is dismissed and
                // the message toasted.
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    public void checkVeryCode(String code) {
        LoadingUtil.show(context);
        Map<String, String> maps = RequestParams.newMap();
        maps.put("verify_code", code);
        maps.put("user_id", User.getUserId());
        requestData("/activities/amusement/CheckVercode", maps, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                LoadingUtil.dismiss();
                model.getCheckVeryCodeLiveData().postValue(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg(msg);
                // This cast makes the failure path depend on the constructor's context being an
                // ExchangeResuluActivity; with any other context it throws ClassCastException
                // here.
                RePasswordDialog dialog = ((ExchangeResuluActivity) context).getRePasswordDialog();
                // getRePasswordDialog may return null when no dialog is open, in which case there
                // is no verification state to reset.
                if (dialog != null) {
                    dialog.setSuccessVeryStatus(false);
                }
            }
        });
    }

    /**
     * Sends the entered extraction password together with the exchange record id; on success the
     * parsed ExchangeDetailBean goes to the model's view-card LiveData.
     */
    public void viewCardMi(String extractPwd,String exchangeId){
        LoadingUtil.show(context);
        Map<String,String> map = RequestParams.newMap();
        map.put("user_id", User.getUserId());
        map.put("extract_pwd",extractPwd);
        map.put("id",exchangeId);
        requestData("/activities/amusement/ReadCamilo", map, ExchangeDetailBean.class, new ResponseCallback<ExchangeDetailBean>() {
            @Override
            public void onSuccess(ExchangeDetailBean bean) {
                LoadingUtil.dismiss();
                model.getViewCardMiLiveData().postValue(bean);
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
