/*
 * Shows a scrolling video feed in a WebView and pairs it with a coin-earning countdown. The feed
 * URL comes asynchronously from CpuInfoManager. Each page load after the first sends the page URL
 * to the server on a pool thread, and handleResponse then stores the video id and shows or hides
 * the countdown. When the countdown finishes for a logged-in user, a read report is sent; a
 * successful report shows a fading reward, then either a puzzle captcha or a fresh availability
 * check. onPause and onStop cancel the countdown, onResume resumes it, and a broadcast receiver
 * shows a timed hint.
 */
package com.yt.news.video.baidu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobads.CpuInfoManager;
import com.billy.android.loading.Gloading;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.util.TaskScheduler;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.CommonUtil;
import com.luozm.captcha.Captcha;
import com.tuia.a_2;
import com.yt.news.R;
import com.yt.news.report.NewsReportApi;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.webview.MyWebview;
import com.yt.news.webview.NewsWebView;
import com.yt.news.webview.ScrollWebView;
import com.yt.news.webview.WebViewUtil;
import com.yt.news.countdown_view.CountdownView;

import java.util.HashMap;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the guide-close, head-left and to-home buttons can share one
 * switch in onClick.
 */
public class VideoBaiduActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_head_left)
    View                      layout_head_left;
    @BindView(R.id.layout_guide)
    View                      layout_guide;
    @BindView(R.id.layout_reward)
    View                      layout_reward;
    /**
     * Not annotated with BindView; onCreate assigns this and progressBar with findViewById, so
     * both are null before that.
     */
    ScrollWebView             webView;
    ProgressBar               progressBar;
    @BindView(R.id.tv_hint)
    View                      tv_hint;
    @BindView(R.id.tv_reward)
    TextView                  tv_reward;
    @BindView(R.id.layout_countdown)
    View                      layout_countdown;
    @BindView(R.id.view_countdown)
    CountdownView             view_countdown;
    @BindView(R.id.symbol_login)
    View symbol_login;

    @BindView(R.id.container_bottom_ad)
    ViewGroup                 container_bottom_ad;
    /**
     * The "mid" value from the latest successful availability response; it stays null until one
     * arrives and is what getId hands to every report call.
     */
    String videoId;

    /**
     * When non-null, gets the first chance at each key press in onKeyDown before the framework
     * does.
     */
    private a_2.b_2 backKeyHandler;

    int          guideShowCount;
    @BindView(R.id.layout_head)
    ViewGroup    layout_head;
    /**
     * Updated when a page starts loading and just before navigating back.
     */
    String       currentUrl;
    /**
     * Set when the captcha is shown; onAccess compares against it to decide whether to cancel the
     * scheduled captcha report.
     */
    long         captchaStartTime;

    /**
     * Pool task for the most recent server check; a newer check cancels it with interruption.
     */
    private Future<?> countdownTask;
    /**
     * Main-thread callback of the most recent check; only the callback still stored here may apply
     * its result, so replies to older checks are dropped.
     */
    private Runnable  pendingCheck;

    public static void launch(Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, VideoBaiduActivity.class);
        return intent;
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_baidu);

        // 沉浸式状态栏
        layout_head.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);

        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.pb_loading);

        // Logged-in users open the reward page; guests open login with request code 11, and the
        // result comes back through onActivityResult. The statistic records which branch ran.
        view_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                if (User.isLogin()) {
                    startActivity(MyWebview.getStartIntent(VideoBaiduActivity.this, HttpClient.getBASE_URL() + "/app/web/readReward", "normaltype"));
                    param.put("type", "已登录");
                } else {
                    Intent intent = new Intent(VideoBaiduActivity.this, LoginViaWechatActivity.class);
                    intent.putExtra("from", "VideoBaiduActivity");
                    startActivityForResult(intent, 11);
                    param.put("type", "未登录");
                }
                StatisticsHelper.sendClickStatistics("news_webview_countdown", param);
            }
        });
        view_countdown.setOnFinishedListener(new CountdownView.CountdownFinishListener() {
            @Override
            public void onFinished() {
                // Guests earn nothing at finish time; their report is sent only after login, from
                // onActivityResult.
                if (!User.isLogin()) {
                    return;
                }
                // getId may still be null here if no successful server response has stored a video
                // id yet.
                NewsReportApi.sendReadVideoReport(getId(), false, new NewsReportApi.ReportCallback() {
                    @Override
                    public void onSuccess(String aniMsg, boolean needValidate, JSONObject jsonData) {
                        showReward(aniMsg);
                        if (needValidate) {
                            showCaptchaDialog();
                        } else {
                            // Checks the current page again so the countdown can start another
                            // round if the server allows it.
                            checkEarnAvailability(webView.getUrl());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
        setupWebView();

        // The countdown stays disabled and hidden until a server response, or the guest branch of
        // checkEarnAvailability, turns it on.
        view_countdown.setEarnEnabled(false);
        layout_countdown.setVisibility(View.GONE);
        view_countdown.setIsVideoNews(true);

        IntentFilter filter = new IntentFilter("com.ddfun.video_activity.refresh");
        filter.addAction("com.ddfun.video_activity.hint");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(refreshReceiver, filter);

        // Must be assigned before loadCpuInfoUrl, which calls showLoading on it at once; the retry
        // button repeats the whole URL fetch.
        loadingHolder = Gloading.getDefault().wrap(VideoBaiduActivity.this)
                .withRetry(() -> loadCpuInfoUrl());
        loadCpuInfoUrl();
    }

    /**
     * The client decides when the loading overlay shows success or failure and triggers an
     * availability check on every page start except the first.
     */
    private void setupWebView() {
        WebViewUtil.initWebview(this, webView, progressBar);
        webView.setWebViewClient(new BaseAdWebViewClient() {


            // Stays true until a page finishes without a main-frame error, so the initial load and
            // any retries of it never trigger a server check.
            private boolean isFirstLoad = true;
            private boolean hasError    = false;


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                // Cleared per page so an error on an earlier page cannot block the success state
                // of this one.
                hasError = false;
                // 第一次加载(onCreate时) 不需要检查是否需要检查是否可以继续获取金币
                // 后面的操作刷新就要检查
                if (!isFirstLoad) {
                    checkEarnAvailability(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a clean main-frame load counts; after a main-frame error the failure screen
                // or current page stays as it is.
                if (!hasError) {
                    isFirstLoad = false;
                    loadingHolder.showLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also fires for subresources, so only a main-frame failure keeps
                // this page from reporting success. The failure screen appears only when there is
                // no history to go back to.
                if (request.isForMainFrame()) {
                    if (!view.canGoBack()) {
                        loadingHolder.showLoadFailed();
                    }
                    hasError = true;
                }
                super.onReceivedError(view, request, error);
            }
        });
    }


    /**
     * Shows the loading overlay, then asks CpuInfoManager for the feed URL and loads it in the
     * callback; the overlay is cleared later by the WebView client.
     */
    private void loadCpuInfoUrl() {
        loadingHolder.showLoading();
        CpuInfoManager.getCpuInfoUrl(this, "YOUR_BAIDU_APP_ID", 1033, new CpuInfoManager.UrlListener() {
            @Override
            public void onUrl(String url) {
                LogUtil.i(url);
                webView.loadUrl(url);
            }
        });
    }

    private Gloading.Holder loadingHolder;


    public void cancelCountDown() {
        view_countdown.cancelCountdown();
    }

    /**
     * ofFloat(1, 1, 0) over 4000 ms keeps full opacity for about the first 2000 ms and then fades
     * to 0. For example, aniMsg "10" shows "+10金币".
     */
    private void showReward(String aniMsg) {
        tv_reward.setText("+" + aniMsg + "金币");
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1, 0);
        valueAnimator.setDuration(4000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the banner ends fully transparent
                // in either case.
                hideReward();
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            layout_reward.setAlpha(alpha);
        });
        valueAnimator.start();
    }

    private void hideReward() {
        layout_reward.setAlpha(0);
    }

    private void showHint() {
        // The constant 1→1 value is used only as a 5000 ms timer: the hint is shown at start and
        // hidden at end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1);
        valueAnimator.setDuration(5000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_hint.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideHint();
            }
        });
        valueAnimator.start();
    }

    private void hideHint() {
        tv_hint.setAlpha(0);
    }

    /**
     * resetBackBtn runs on every response, success or not. Success parses the data, stores "mid",
     * and shows and starts the countdown. A parse error or a failed response hides it, and a
     * failure also shows the server message when it is non-empty.
     */
    private void handleResponse(HttpResponseBean bean) {
        resetBackBtn(bean.getData());
        if (bean.success()) {
            try {
                JSONObject jsonObject = new JSONObject(bean.getData());
                videoId = jsonObject.optString("mid");
                view_countdown.setEarnEnabled(true);
                layout_countdown.setVisibility(View.VISIBLE);
                // Leaves a running countdown alone so a re-check in mid-count keeps its progress.
                if (!view_countdown.isRunning()) {
                    view_countdown.countdown();
                }
            } catch (Exception e) {
                view_countdown.setEarnEnabled(false);
                layout_countdown.setVisibility(View.GONE);
            }
        } else {
            cancelCountDown();
            view_countdown.setEarnEnabled(false);
            layout_countdown.setVisibility(View.GONE);
            if (!CommonUtil.isNull(bean.getMsg())) {
                ToastUtils.showLongMsg(bean.getMsg());
            }
        }

    }


    /**
     * 检查是否可以开始赚取金币
     */
    public void checkEarnAvailability(final String url) {
        // Logged-in users wait for a server verdict on this URL. Guests get the countdown straight
        // away, but finishing it reports nothing until they log in.
        final Handler handler = AppContext.getInstance().getHandler();

        if (User.isLogin()) {

            if (countdownTask != null && (!countdownTask.isCancelled() || countdownTask.isDone())) {
                countdownTask.cancel(true);
            }

            // Drops a callback from the previous check that was posted but has not run yet.
            if (pendingCheck != null) {
                handler.removeCallbacks(pendingCheck);
            }

            // A one-element array lets the pool thread hand its result to the callback, which can
            // only capture final locals.
            final HttpResponseBean[] result = new HttpResponseBean[1];
            final Runnable check = new Runnable() {
                @Override
                public void run() {
                    // A newer call replaces pendingCheck, so a stale callback that was already
                    // posted does nothing.
                    if (pendingCheck == this) {
                        handleResponse(result[0]);
                    }
                }
            };
            pendingCheck = check;
            countdownTask = AppContext.getInstance().getThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("url", url);
                    // Blocking POST on the pool thread; its result is only read after the post to
                    // the handler below.
                    result[0] = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/getBDVideoRtime", param);
                    // Hands the result to the app handler instead of touching views from the pool
                    // thread.
                    handler.post(check);
                }
            });
        } else {
            view_countdown.setEarnEnabled(true);
            layout_countdown.setVisibility(View.VISIBLE);
            if (!view_countdown.isRunning()) {
                view_countdown.countdown();
            }
        }

    }


    /**
     * Hidden by default and shown only when the JSON has showBackBtn set to true; null or
     * malformed input throws, is caught, and leaves it hidden.
     */
    public void resetBackBtn(String jsonStr) {
        layout_head_left.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optBoolean("showBackBtn")) {
                layout_head_left.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest launch intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Checked on every resume because login can finish in another activity while this one is
        // paused.
        if (User.isLogin()) {
            symbol_login.setVisibility(View.GONE);
        } else {
            symbol_login.setVisibility(View.VISIBLE);
        }
        // Counterpart to the cancelCountDown calls in onPause and onStop.
        view_countdown.resumeCountdown();
    }

    @Override
    protected void onPause() {
        LogUtil.i("onPause");
        super.onPause();
        webView.onPause();
        cancelCountDown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelCountDown();
    }


    public String getId() {
        return videoId;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and only leaves the activity once there is no page
        // to go back to.
        if (webView.canGoBack()) {
            currentUrl = webView.getUrl();
            webView.goBack();
        } else {
            cancelCountDown();
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The handler's answer wins when it returns true; otherwise the default key handling runs.
        boolean result = false;

        // 拦截返回键，处理OnKeyback监听器
        if (backKeyHandler != null) {
            result = backKeyHandler.onKeyBack(keyCode, event);
        }

        // 不处理BackKeyback,交由框架处理
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }


    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the hint action has a visible effect here.
            if ("com.ddfun.video_activity.refresh".equals(action)) {
            } else if ("com.ddfun.video_activity.hint".equals(action)) {
                showHint();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        unregisterReceiver(refreshReceiver);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_guide: {
                layout_guide.setVisibility(View.GONE);
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putInt("showed_news_webview_guide", guideShowCount++).apply();
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putLong("showed_news_webview_guide_time", System.currentTimeMillis()).apply();
            }
            break;
            case R.id.btn_head_left: {
                onBackPressed();
            }
            break;
            // Returns to the feed's start page: the countdown and back button are reset, and the
            // URL is fetched again.
            case R.id.btn_to_home: {
                cancelCountDown();
                view_countdown.setEarnEnabled(false);
                layout_countdown.setVisibility(View.GONE);
                resetBackBtn(null);
                CpuInfoManager.getCpuInfoUrl(this, "YOUR_BAIDU_APP_ID", 1033, new CpuInfoManager.UrlListener() {

                    @Override
                    public void onUrl(String url) {
                        LogUtil.i(url);
                        webView.loadUrl(url);
                        // 延迟清除之前历史前进后退url
                        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        }, 2000);
                    }
                });
            }
            break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request with this result code is handled, whatever its request code.
        if (resultCode == 180914) {
            // 重新登录 并且完成赚取金币的条件 再弹窗
            // 如果没有完成赚取金币的条件  不需要走这个流程
            if (!view_countdown.isFinished()) {
                return;
            }
            // Sends the same report as the finish listener, but with the flag set to true, and
            // handles the outcome the same way.
            NewsReportApi.sendReadVideoReport(getId(), true, new NewsReportApi.ReportCallback() {
                @Override
                public void onSuccess(String aniMsg, boolean needValidate, JSONObject jsonData) {
                    showReward(aniMsg);
                    if (needValidate) {
                        showCaptchaDialog();
                    } else {
                        checkEarnAvailability(webView.getUrl());
                    }
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
    }

    /**
     * 显示拼图验证
     */
    public void showCaptchaDialog() {
        // Besides showing the puzzle, schedules a "captcha_report" task with delay 5 * 60; solving
        // the puzzle within 300000 ms of showing it cancels that task.
        com.luozm.captcha.b_2 captchaDialog = new com.luozm.captcha.b_2(this);
        captchaDialog.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                try {
                    // Dismissal errors are swallowed so the success path still runs.
                    captchaDialog.dismiss();
                } catch (Exception e) {
                }
                long cha = System.currentTimeMillis() - captchaStartTime;
                // 5 * 60 * 1000 = 300000 ms; after that the scheduled report is left in place.
                if (cha < 5 * 60 * 1000) {
                    TaskScheduler.cancelTask("captcha_report");
                }
                checkEarnAvailability(webView.getUrl());
                return "拼图成功，请注意保护眼睛";
            }

            @Override
            public String onFailed(int count) {
                // Resets the puzzle so the user can try again at once.
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败，请重新拼图");
                return "拼图失败，请重新拼图";
            }

            @Override
            public String onMaxFailed() {
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败");
                return "拼图失败";
            }
        });
        captchaDialog.show();


        // Taken after show(), and read by onAccess once the user solves the puzzle.
        captchaStartTime = System.currentTimeMillis();
        TaskScheduler.add(new TaskScheduler.Task("captcha_report", 5 * 60, new Runnable() {
            @Override
            public void run() {
                NewsReportApi.sendCaptchaReport(getId(), null);
            }
        }));
    }
}
