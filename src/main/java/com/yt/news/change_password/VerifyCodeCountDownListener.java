package com.yt.news.change_password;

import com.example.ace.common.util.CountDownListener;

/** The code button's countdown on the password screen: once it ends the code may be sent again. */
public class VerifyCodeCountDownListener implements CountDownListener {
    private final ChangePasswordActivity activity;

    public VerifyCodeCountDownListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.btn_get_verify_code.setText("重新获取");
    }
}
