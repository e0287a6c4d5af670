package com.yt.news.change_password;

import com.example.ace.common.bean.HttpResponseBean;
import com.yt.news.register.RegisterPresenter;
import com.yt.news.register.RegisterPresenter.Reply;

import java.util.HashMap;

/**
 * Resets the password by SMS code: the code (/qpp/app/pass/getVerifyCode, type "change_password"),
 * then phone, code and new password (/qpp/app/pass/changePassword).
 */
public class ChangePasswordPresenter {
    ChangePasswordActivity activity;

    public ChangePasswordPresenter(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    void post(String path, HashMap<String, String> params, Reply reply) {
        RegisterPresenter.post(activity, path, params, reply);
    }

    public void requestVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", String.valueOf(activity.getPhoneNumber()).trim());
        params.put("type", "change_password");
        if (params.get("phoneNumber").length() != 11) {
            activity.showMessage("请输入正确的手机号码");
            return;
        }
        post("/qpp/app/pass/getVerifyCode", params, new Reply() {
            @Override
            public void on(HttpResponseBean response) {
                if (response.success()) {
                    activity.showToast("验证码已发送");
                    activity.startCountDown();
                } else {
                    activity.showMessage(response.getMsg());
                }
            }
        });
    }

    public void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", String.valueOf(activity.getPhoneNumber()).trim());
        params.put("verifyCode", activity.getVerifyCode().trim());
        params.put("password", activity.getNewPassword());
        if (params.get("verifyCode").isEmpty()) {
            activity.showMessage("请输入短信验证码");
            return;
        }
        if (params.get("password").isEmpty()) {
            activity.showMessage("请输入新密码");
            return;
        }
        post("/qpp/app/pass/changePassword", params, new Reply() {
            @Override
            public void on(HttpResponseBean response) {
                if (response.success()) {
                    activity.onChangeSuccess();
                } else {
                    activity.showMessage(response.getMsg());
                }
            }
        });
    }
}
