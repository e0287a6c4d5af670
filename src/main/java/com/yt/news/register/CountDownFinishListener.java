package com.yt.news.register;

import com.example.ace.common.util.CountDownListener;

/** The code button's countdown on the register screen: once it ends the code may be sent again. */
public class CountDownFinishListener implements CountDownListener {
    private final RegisterActivity activity;

    public CountDownFinishListener(RegisterActivity activity) {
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
