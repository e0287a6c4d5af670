/*
 * Runs the launch sequence: onCreate starts fetching the open-screen config on the thread pool and
 * at the same time requests the phone-state permission. Once the permission is granted, the IMEI
 * is checked, installed apps are collected, and the "guided" preference decides between
 * GuideActivity after one second and showSplashOrNext. That method either shows the server's
 * splash image with a four-second skip countdown, starts a splash ad, or goes straight on to the
 * main tab or WeChat login, forwarding a deep link when one is present. appConfig is the state
 * shared between the early fetch and this decision, and if the fetch has not finished,
 * showSplashOrNext requests the config again.
 */
package com.yt.news.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.splash.SplashAdLauncher;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.e.AppListCollector;
import com.example.ace.common.permission.PermissionCallback;
import com.example.ace.common.permission.PermissionRequester;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.AppListUtil;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yt.news.R;
import com.yt.news.func.AppConfig;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.ui.FrameBackgroundTarget;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.guide.GuideActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.webview.WebViewUtil;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.b_2;

@Route(path = "/app/Welcome")
public class Welcome extends Activity implements PermissionCallback {
    PermissionRequester permissionHelper;
    private TextView skipView;
    private ImageView splashImageView;
    private CountDownTimer skipTimer;
    private RequestManager glideManager;
    private AppConfigBean appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        CommonUtil.setWindowStatusBarColor(this, R.color.pure_white);
        CommonUtil.setWindowStatusBarTextColor(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        splashImageView = findViewById(R.id.iv_bg);
        skipView = findViewById(R.id.skip_view);
        glideManager = Glide.with(this);
        // With a null callback this fetch only fills appConfig, hands it to AppConfig and shows
        // the splash image; on failure nothing happens and appConfig stays null.
        loadAppConfig(null);
        permissionHelper = new PermissionRequester(this, this);
        permissionHelper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the requester reports that it handled the result, the superclass call is skipped.
        if (permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true as soon as any character is not "0": "000000000000000" gives false and
     * "000000000000001" gives true. An empty string gives false, and a null argument throws at
     * imei.length().
     */
    public static boolean checkImeiValid(String imei) {
        String[] digits = new String[imei.length()];
        for (int i = 0; i < imei.length(); i++) {
            digits[i] = imei.substring(i, i + 1);
        }


        for (String digit : digits) {
            if (!"0".equals(digit)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public void requestPermissionsSuccess() {
        String imei = AppListUtil.getImei();
        if (CommonUtil.isNull(imei) || !checkImeiValid(imei)) {
            // Below Android 10 a missing or all-zero IMEI ends the launch with a toast and finish,
            // before app-list collection and navigation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android 10 及以上不过滤无效的imei
            } else {
                ToastUtils.showLongMsg("设备异常，无法使用，请确认是否有拦截读取手机信息权限");
                finish();
                return;
            }
        }
        AppListCollector.catchInstalledAppList();
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Welcome.this);
                boolean guided = sp.getBoolean("guided", false);
                if (guided) {
                    //界面和计时器只能在主线程操作
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSplashOrNext();
                        }
                    });
                } else {
                    // First-time users stay on this screen for one second before GuideActivity
                    // replaces it.
                    AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GuideActivity.launch(Welcome.this);
                            finish();
                        }
                    }, 1000);
                }
            }
        });

    }


    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionRequester attaches to the READ_PHONE_STATE request.
        return 1110;
    }

    private void loadAppConfig(final ResponseCallback callback) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                // Sent as the string "true" or "false".
                map.put("isRoot", String.valueOf(DeviceUtils.isDeviceRooted()));
                final HttpResponseBean bean = HttpClient.executePost(AppContext.getInstance().getBASE_URL() + "/qpp/app/user/OpenScreen", map);
                // Any exception in parsing or applying the config is printed, reported to
                // MobclickAgent and turned into onFailure("-1", "").
                try {
                    if (bean.success()) {
                        appConfig = new Gson().fromJson(bean.getData(), AppConfigBean.class);
                        // appConfig is set before the UI post, so a later showSplashOrNext can
                        // reuse it without another request.
                        AppConfig.loadConfig(appConfig);
                        MainTabActivity.isExamineStatus = appConfig.isIsExamineStatus();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The image is loaded twice: plainly into the view, and through
                                // the b_2 transformation into a FrameBackgroundTarget wrapping the
                                // same view; the callback runs only after both loads are started.
                                if (!TextUtils.isEmpty(appConfig.getSplashImage())) {
                                    splashImageView.setVisibility(View.VISIBLE);
                                    glideManager.load(appConfig.getSplashImage()).into(splashImageView);
                                    glideManager.load(appConfig.getSplashImage())
                                            .apply(RequestOptions.bitmapTransform(new b_2()))
                                            .into(new FrameBackgroundTarget(splashImageView));
                                }
                                if (callback != null) {
                                    callback.onSuccess(appConfig);
                                }
                            }
                        });
                    } else {
                        // Unlike onSuccess, onFailure is called directly on the pool thread.
                        if (callback != null) {
                            callback.onFailure(bean.getCode(), bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(Welcome.this, e);
                    if (callback != null) {
                        callback.onFailure("-1", "");
                    }
                }
            }
        });
    }

    private void showSplashOrNext() {
        ResponseCallback callback = new ResponseCallback<AppConfigBean>() {
            @Override
            public void onSuccess(AppConfigBean data) {
                // An empty splash image means ad mode. The ad is skipped for navigateToMain when
                // no adapter exists for the type, when examine status is on, or when the activity
                // was started with a data URI, so a deep-link launch goes straight to
                // navigateToMain, which reads that URI.
                if (TextUtils.isEmpty(data.getSplashImage())) {
                    StatisticsHelper.sendStatisticsByPosition("open_screen_event", "加载了" + appConfig.getType() + "开屏");
                    String type = appConfig.getType();
                    String slotId = appConfig.getSlotId();
                    SplashAdLauncher adapter = AdAdapter.getSplashAdapter(type);
                    if (adapter != null && !MainTabActivity.isExamineStatus && getIntent().getData() == null) {
                        //启动开屏广告
                        adapter.startSplashAd(Welcome.this, "0", slotId);
                        overridePendingTransition(0, 0);
                    } else {
                        navigateToMain();
                    }
                    // Runs in both the ad and the non-ad branch, so this activity never stays
                    // under the ad.
                    finish();
                } else {
                    // With a splash image the activity stays open and the countdown or a tap
                    // decides when to leave.
                    showSkipButton();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                navigateToMain();
                finish();
            }
        };
        // If the early fetch already stored a config it is used at once; otherwise a second
        // request is made, this time with the callback.
        if (appConfig != null) {
            callback.onSuccess(appConfig);
        } else {
            loadAppConfig(callback);
        }
    }

    private void showSkipButton() {
        // Cancelling an earlier timer keeps two countdowns from both navigating when they finish.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                navigateToMain();
                finish();
            }
        });
        // Runs 4000 ms with 1000 ms ticks; millisUntilFinished / 1000 truncates, so 2500 ms left
        // shows 2.
        skipTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText(String.format("点击跳过 %d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                navigateToMain();
                finish();
            }
        };
        skipTimer.start();
    }

    private void navigateToMain() {
        // A user who is not logged in goes to LoginViaWechatActivity with the source label, and
        // any deep link is ignored.
        if (User.isLogin()) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            //被外部APP唤起时
            Uri uri = getIntent().getData();
            if (uri != null) {
                // The jump happens only when type is non-empty; title and link_url are passed
                // along, and a missing link_url is allowed.
                String type = uri.getQueryParameter("type");
                String link = uri.getQueryParameter("link_url");
                // a web page from outside opens only when it is the app's own (it gets the page bridge)
                if (!TextUtils.isEmpty(type) && User.isLogin() && (TextUtils.isEmpty(link) || WebViewUtil.isOwnPage(link))) {
                    JumpHelper.jump(this, type, uri.getQueryParameter("title"), link);
                }
            }
        } else {
            LoginViaWechatActivity.launch(this, "启动页");
        }
    }

    @Override
    @TargetApi(23)
    public void requestPermissionsFail() {
        // Without the phone permission the launch stops here and the activity closes.
        ToastUtils.showLongMsg(String.format("请开启电话权限，以正常使用%s。", getString(R.string.i_app_name)));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so its onFinish cannot navigate after the activity is
        // destroyed.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

}
