package com.yt.news.login;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.google.gson.Gson;
import com.yt.news.register.RegisterPresenter;

import java.util.HashMap;

/** Phone and password sign-in (/qpp/app/pass/login); the account comes back as the User. */
public class LoginPresenter {
    LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    public void login() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", activity.getPhoneNumber().trim());
        params.put("password", activity.getPassword());
        if (params.get("phoneNumber").length() != 11) {
            activity.showToast("请输入正确的手机号码");
            return;
        }
        if (params.get("password").isEmpty()) {
            activity.showToast("请输入密码");
            return;
        }
        RegisterPresenter.post(activity, "/qpp/app/pass/login", params, new RegisterPresenter.Reply() {
            @Override
            public void on(HttpResponseBean response) {
                User user = response.success() ? new Gson().fromJson(response.getData(), User.class) : null;
                if (user != null) {
                    User.setInstance(user);
                    user.saveToLocal();
                    activity.navigateToMain();
                } else {
                    activity.showToast(response.success() ? "登录失败，请重试" : response.getMsg());
                }
            }
        });
    }
}
