/*
 * Sits between BindPhoneActivity and BindPhoneApi. Each action checks its input, shows a loading
 * dialog, runs the blocking API call on the app thread pool, and then posts a Runnable to the app
 * handler. That Runnable dismisses the dialog and calls the activity's success or failure
 * callback. The dialog is dismissed only in that posted Runnable, after the request returns.
 */
package com.yt.news.bind_phone.change_password;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.app.AppContext;

import org.json.JSONObject;

public class BindPhonePresenter {

    public BindPhonePresenter(BindPhoneActivity activity) {
        this.activity = activity;
        this.api = new BindPhoneApi();
    }

    BindPhoneActivity activity;
    BindPhoneApi api;

    public void submit() {
        // Only the SMS code is checked for emptiness before submitting; the failure message goes
        // through the same onModifyFail callback as server errors.
        if (CommonUtil.isNull(activity.getVerifyCode())) {
            activity.onModifyFail("请输入短信验证码");
            return;
        }
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean response = api.submit(activity.getPhoneNumber(), activity.getVerifyCode());
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        // Starts as an empty object, so if the data cannot be parsed, optString
                        // returns "" for reward and inviteCode and success is still reported.
                        JSONObject jsonObject = new JSONObject();
                        if (response.success()) {

                            try {
                                jsonObject = new JSONObject(response.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            activity.onModifySuccess(jsonObject.optString("reward"), jsonObject.optString("inviteCode"));
                        } else {
                            // The server's message is shown as the failure toast.
                            activity.onModifyFail(response.getMsg());
                        }
                    }
                });
            }
        });
    }

    public void getVerifyCode() {
        final String phoneNumber = activity.getPhoneNumber();
        // Accepts exactly 11 characters, with no digit check; a 10- or 12-character entry shows a
        // toast and no request is sent.
        if (phoneNumber.length() != 11) {
            ToastUtils.showLongMsg("请输入正确的手机号码");
            return;
        }
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Requests a code of type "bind_phone" for the number captured before the request
                // was queued.
                final HttpResponseBean response = api.getVerifyCode("bind_phone", phoneNumber);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        if (response.success()) {
                            activity.onGetVerifyCodeSuccess();
                        } else {
                            activity.onGetVerifyCodeFail(response.getMsg());
                        }
                    }
                });
            }
        });
    }

}
