package com.yt.news.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.func.ResponseCallback;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.wxapi.WXLoginHelper;

/**
 * Sign-in with WeChat, the app's only sign-in. Opened by the start chain and by every screen that
 * needs an account; the source names where it was opened from (statistics). Once signed in, the
 * main tabs come to the front.
 */
public class LoginViaWechatActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_SOURCE = "source";

    private String source;

    public static void launch(Context context, String source) {
        Intent intent = new Intent(context, LoginViaWechatActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        launch(activity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_via_wechat);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        StatisticsHelper.sendStatisticsByPosition("login_event", "打开登录页-" + (source == null ? "" : source));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_login) {
            StatisticsHelper.sendStatisticsByPosition("login_event", "点击微信登录-" + (source == null ? "" : source));
            WXLoginHelper.login(this, new ResponseCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    ToastUtils.show("登录成功");
                    MainTabActivity.launch(LoginViaWechatActivity.this, -1);
                    finish();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    ToastUtils.showLongMsg(TextUtils.isEmpty(msg) ? "登录失败，请重试" : msg);
                }
            });
        }
    }
}
