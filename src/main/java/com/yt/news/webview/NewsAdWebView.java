/*
 * Shows an ad page in the news web screen and pays a reward once the user has navigated inside it
 * and waited out a countdown. A navigation inside the page starts the countdown. When it ends, the
 * listener starts a one-second follow-up and reports to earnPresenter. A value posted to the view
 * model's ad reward LiveData marks the reward as received and shows a dialog. The received flag
 * survives recreation through the saved state and is returned to the caller as the activity
 * result.
 */
package com.yt.news.webview;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.example.ace.common.web.BaseAdWebViewClient;
import com.yt.news.R;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.setting.TextSizeSettings;
import com.yt.news.countdown_view.CountdownView;

import org.json.JSONObject;

public class NewsAdWebView extends NewsWebView {

    public static final String KEY_RECEIVE_STATUS = "KEY_RECEIVE_STATUS";
    /**
     * Set once the reward arrives; it stops further countdowns and makes finish return RESULT_OK.
     */
    private boolean rewardReceived;
    private ActData actData2;
    /**
     * firstLoad and lastLoadTime let shouldOverrideUrlLoading skip the first navigation and any
     * navigation within 500 ms of the previous one.
     */
    private boolean firstLoad = true;
    private long lastLoadTime;

    /**
     * Only the four string extras are set here; onCreate also reads EXTRA_ACT_DATA, which the
     * caller has to add to the intent.
     */
    public static Intent getLaunchIntent(Context context, String id, String url, String shareText,String shareImage) {
        Intent intent = new Intent(context, NewsAdWebView.class);
        intent.putExtra("id",id);
        intent.putExtra("url",url);
        intent.putExtra("shareText",shareText);
        intent.putExtra("shareImage",shareImage);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the tip text and the countdown length in seconds used for every main countdown
        // on this screen.
        actData2 = getIntent().getParcelableExtra("EXTRA_ACT_DATA");
        tvAdTip.setText(actData2.getDetilasTip());
        findViewById(R.id.btn_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_ad_webview;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel.getAdRewardLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject jsonObject) {
                // Setting the flag and hiding the tip first means later navigations no longer
                // start a countdown.
                rewardReceived = true;
                layoutAdTip.setVisibility(View.GONE);
                final RewardDialog rewardDialog = RewardDialog.makeLightImageDialog(NewsAdWebView.this, true);
                rewardDialog.setRewardCount(jsonObject.optInt("gold"));
                rewardDialog.show();
            }
        });
    }

    @Override
    protected void initWebView() {
        webView = (ScrollWebView) findViewById(R.id.wv);
        TextSizeSettings.resetWebviewTextSize(webView, TextSizeSettings.getWebviewTextSize());
        WebViewUtil.initWebview(this, webView, loadingProgress);
        WebViewUtil.addJSInterface(this, webView);
        webView.setWebViewClient(new BaseAdWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //倒计时
                long currentTime = System.currentTimeMillis();
                // Example: previous navigation at 1000 ms and this one at 1300 ms gives 300, which
                // is not over 500, so nothing starts, yet lastLoadTime still moves to 1300. A
                // duration of 30 gives 30000 ms.
                if (currentTime - lastLoadTime > 500 && !firstLoad && !rewardReceived) {
                    view_countdown.setEarnEnabled(true);
                    view_countdown.setCountdownMilliSec(actData2.getDuration() * 1000);
                    view_countdown.setOnFinishedListener(countdownListener);
                    // countdown() is called and the tip hidden only when no countdown is running;
                    // a running one keeps going.
                    if (!view_countdown.isRunning()) {
                        layoutAdTip.setVisibility(View.GONE);
                        view_countdown.countdown();
                    }
                }
                firstLoad = false;
                lastLoadTime = currentTime;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    CountdownView.CountdownFinishListener countdownListener = new CountdownView.CountdownFinishListener() {

        @Override
        public void onFinished() {
            // After the main countdown, a one-second countdown runs with no listener, so it ends
            // without calling earnPresenter again.
            view_countdown.setEarnEnabled(true);
            view_countdown.setCountdownMilliSec(1000);
            view_countdown.setOnFinishedListener(null);
            view_countdown.countdown();
            earnPresenter.onCountdownFinished();

        }
    };

    /**
     * Left empty: on this screen the countdown is started only from shouldOverrideUrlLoading.
     */
    @Override
    public void checkEarnAvailability() {
    }

    /**
     * Empty, so no countdown is set up when the screen opens; the first one waits for a navigation
     * inside the ad page.
     */
    @Override
    protected void initCountdown() {
    }

    @Override
    protected boolean isVideoNews() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_RECEIVE_STATUS, rewardReceived);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the saved state has no entry for the key.
        rewardReceived = savedInstanceState.getBoolean(KEY_RECEIVE_STATUS,false);
    }

    @Override
    public void finish() {
        setResult(rewardReceived ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
