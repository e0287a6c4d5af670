package com.yt.news.register;

import android.content.Context;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.LoadingUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Phone registration: an SMS code (/qpp/app/pass/getVerifyCode, type "register"), then phone, code
 * and password (/qpp/app/pass/register); the new account is signed in and the main tabs open with
 * the registration reward.
 */
public class RegisterPresenter {
    RegisterActivity activity;

    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
    }

    /** The server's answer to a post, on the main thread. */
    public interface Reply {
        void on(HttpResponseBean response);
    }

    void post(String path, HashMap<String, String> params, Reply reply) {
        post(activity, path, params, reply);
    }

    /** Posts to the server off the main thread with the loading dialog up, and answers on the main thread. */
    public static void post(Context context, final String path, final HashMap<String, String> params, final Reply reply) {
        LoadingUtil.show(context);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + path, params);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        reply.on(response);
                    }
                });
            }
        });
    }

    public void sendVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", activity.getPhone().trim());
        params.put("type", "register");
        if (params.get("phoneNumber").length() != 11) {
            activity.showErrorToast("请输入正确的手机号码");
            return;
        }
        post("/qpp/app/pass/getVerifyCode", params, new Reply() {
            @Override
            public void on(HttpResponseBean response) {
                if (response.success()) {
                    activity.showToast("验证码已发送");
                    activity.startCountDown();
                } else {
                    activity.showErrorToast(response.getMsg());
                }
            }
        });
    }

    public void register() {
        if (!activity.isAgreementChecked()) {
            activity.showErrorToast("请先阅读并同意用户协议");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", activity.getPhone().trim());
        params.put("verifyCode", activity.getVerifyCode().trim());
        params.put("password", activity.getPassword());
        if (params.get("phoneNumber").length() != 11) {
            activity.showErrorToast("请输入正确的手机号码");
            return;
        }
        if (params.get("verifyCode").isEmpty()) {
            activity.showErrorToast("请输入短信验证码");
            return;
        }
        post("/qpp/app/pass/register", params, new Reply() {
            @Override
            public void on(HttpResponseBean response) {
                if (!response.success()) {
                    activity.showErrorToast(response.getMsg());
                    return;
                }
                User user = new Gson().fromJson(response.getData(), User.class);
                if (user == null) {
                    activity.showErrorToast("注册失败，请重试");
                    return;
                }
                User.setInstance(user);
                user.saveToLocal();
                JSONObject data;
                try {
                    data = new JSONObject(response.getData());
                } catch (Exception e) {
                    data = new JSONObject();
                }
                activity.showToast("注册成功");
                activity.goToMain(data.optString("give"), (float) data.optDouble("inviteReward", 0));
                activity.finish();
            }
        });
    }
}
