package com.valnebex.lib.splash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnebex.lib.R;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.NavigationUtil;

public abstract class BaseSplashAdActivity extends BaseActivity {

    public static final String EXTRA_FROM = "EXTRA_FROM";

    public static final String EXTRA_SLOT_ID = "EXTRA_SLOT_ID";

    protected ViewGroup splashContainer;

    protected ImageView splashHolder;

    protected TextView skipView;

    protected String from;

    protected String slotId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            from = getIntent().getStringExtra(EXTRA_FROM);
            slotId = getIntent().getStringExtra(EXTRA_SLOT_ID);
            if ("5".equals(from)) {
                setContentView(R.layout.activity_ad_splash_full);
                splashContainer = (ViewGroup) findViewById(R.id.splash_container);
            } else {
                setContentView(R.layout.activity_ad_splash);
                splashContainer = (ViewGroup) findViewById(R.id.splash_container);
                splashHolder = (ImageView) findViewById(R.id.splash_holder);
            }
            skipView = (TextView) findViewById(R.id.skip_view);
            skipView.setVisibility(needSkipView() ? View.VISIBLE : View.GONE);
            initSplashView();
        } catch (Throwable e) {
            e.printStackTrace();
            gotoNext();
        }

    }

    protected abstract boolean needSkipView();

    protected void gotoNext() {
        if ("5".equals(from)) {
            finish();
        } else {
            if (User.isLogin()) {
                NavigationUtil.navigation(this, "com.yt.news.maintab.MainTabActivity");
            } else {
                NavigationUtil.navigation(this, "com.yt.news.login.LoginViaWechatActivity");
            }
            finish();
        }
    }

    protected abstract void initSplashView();

    // 开屏页屏蔽返回键
    @Override
    public void onBackPressed() {
    }

}
