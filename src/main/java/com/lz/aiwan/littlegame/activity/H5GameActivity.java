/*
 * Runs one H5 mini game in a WebView and the ads around it. onCreate reads the game id and posts a
 * getGameInfo request. The response sets orientation, ad switches and the game URL, then inflates
 * the layout and calls initWebView. initWebView loads the page, wires the JS bridge and preloads
 * the TT and GDT ads. Ad listeners send events to the page through JsCallUtil, resolve the one
 * pending gamePlayCallback and report shows and clicks to the server. A main-thread handler pauses
 * a play-time counter while an ad is on screen or the player is idle, and finish() reports that
 * count to the host.
 */
package com.lz.aiwan.littlegame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lz.aiwan.littlegame.R;
import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.utils.JavaScriptInterface;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.lz.aiwan.littlegame.utils.ResWebView;
import com.lz.aiwan.littlegame.utils.TTAdManagerHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

import wowan.ActivityProvider;
import wowan.AdResultCallback;
import wowan.ExitDialogManager;
import wowan.HttpUtil;
import wowan.JsBridgeManager;
import wowan.JsCallUtil;
import wowan.JsonUtil;
import wowan.LoadingAdManager;
import wowan.ScreenUtil;

/**
 * Passed as itself to JsBridgeManager, JavaScriptInterface, ExitDialogManager and
 * LoadingAdManager. Its public getters and setters expose loaded ad objects, readiness flags and
 * server settings to those helpers.
 */
public class H5GameActivity extends Activity implements View.OnClickListener, ActivityProvider {
    private static final String TAG = "H5GameActivity";
    private static final String ORIENTATION_HORIZONTAL = "horizontal";
    private static final String EVENT_SHOWADERROR = "h5GameShowAdError";
    private static final String EVENT_STARTVIDEOADCALLBACK = "h5GameStartVideoAdCallBack";
    private static final String EVENT_SHOWADCOMPLETE = "h5GameShowAdComplete";
    /**
     * These are the only two values this class passes to gamePlayCallback.onResult: AD_CLOSE when
     * an ad finishes or is exposed, AD_ERROR when it fails to load or show.
     */
    private static final String AD_CLOSE = "1000";
    private static final String AD_ERROR = "1001";
    /**
     * H5_GAME_URL receives the getGameInfo, addAdShow and addAdClick posts. GAME_ERROR_URL is
     * loaded in place of the game when the server status is not "0", and finish() matches its path
     * to skip the play-time report.
     */
    private static final String H5_GAME_URL = "http://games.example//api/h5game.ashx";
    private static final String GAME_ERROR_URL = "http://games.example//page/game_error.aspx";

    /**
     * Fractions of the screen size, kept as the server's strings and parsed with Float.parseFloat
     * when the floating title bar is placed. "0" puts it at the top-left corner.
     */
    private String xRatio = "0";
    private String yRatio = "0";
    private String gameId = "";
    /**
     * "0" keeps the floating title bar (refresh and close buttons) hidden; any other value lets
     * updateTitleLayout show it.
     */
    private String floatStatus = "0";
    private String gameName = "";
    private String gameUrl;
    /**
     * Only the exact value "horizontal" selects landscape, horizontal ad codes and landscape ad
     * sizes. Any other server value, such as "vertical", is treated as portrait.
     */
    private String orientation = ORIENTATION_HORIZONTAL;
    /**
     * The yx_plat and cut_count pairs are only stored and exposed through getters and setters.
     * requestGameInfo defaults a missing plat to "0" and a missing count to "5".
     */
    private String awYxPlat = "0";
    private String awCutCount = "0";
    private String cpYxPlat = "0";
    private String cpCutCount = "0";
    private String kpYxPlat = "0";
    private String kpCutCount = "0";
    private String jlQpByRate;
    private String forbidBack;
    private String awardType;
    private String adStatusBanner = "0";
    private String adStatusSplash = "0";
    private String adStatusExit;
    private String jlQpRate;
    private String exitTips;
    /**
     * TT and GDT slot ids copied from AdConfig in initAdConfig. An empty or null id makes the
     * matching load method return without requesting an ad.
     */
    private String ttRewardHorizontalCode = "";
    private String ttRewardVerticalCode;
    private String ttFullHorizontalCode = "";
    private String ttFullVerticalCode;
    private String ttNativeCodeId = "";
    private String ttSplashCodeId;
    private String ttGameEndFeedId;
    private String userId;

    private String gdtAppId;
    private String gdtSplashCodeId;
    private String gdtNativeCodeId;
    private String gdtBannerCodeId;
    private String gdtRewardVideoCodeId;

    private RelativeLayout loadingLayout;
    private FrameLayout loadingFrame;
    private RelativeLayout splashLayout;
    private FrameLayout splashFrame;
    private TextView tvCountdown;
    private TextView skipView;
    private FrameLayout bannerFrame;
    private RewardVideoAD gdtRewardVideoAd;
    private TTRewardVideoAd ttRewardVideoAd;
    private TTFullScreenVideoAd ttFullScreenAd;
    private TTNativeExpressAd ttFeedAd;
    private TTNativeExpressAd mTTAd;
    private UnifiedBannerView mBannerView;
    private UnifiedInterstitialAD mIAD;
    private View mViewGameEndAd;
    private LinearLayout titleLayout;
    private RelativeLayout refreshButton;
    private RelativeLayout closeButton;
    public ResWebView webView;
    private int screenWidth;
    private int screenHeight;
    /**
     * loadCount and maxAdCount are never read here; they only pass through their getter and
     * setter.
     */
    private int loadCount = 0;
    private int maxAdCount = Integer.MAX_VALUE;
    /**
     * Idle window in seconds. Play time only accumulates while the last touch on the WebView is
     * less than idleSeconds * 1000 ms old.
     */
    private int idleSeconds = 3;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so the JS bridge is initialised once per
     * started page load.
     */
    private boolean pageStarted = false;
    private boolean gdtRewardVideoReady;
    /**
     * Set when any ad is shown and cleared on close or first click, so each show produces at most
     * one click report.
     */
    private boolean adShowing;
    /**
     * Blocks a second showGDTBanner call while one banner is placed; hideGDTBanner clears it.
     */
    private boolean bannerShowing;
    private boolean gdtInterstitialReady;
    private boolean ttInteractionReady;
    private boolean feedReady;
    private JsBridgeManager jsBridge;
    /**
     * Pending result receiver for the page's current ad request. Every resolution posts to the
     * WebView queue, calls onResult once and nulls the field, so later events for the same ad are
     * ignored.
     */
    private AdResultCallback gamePlayCallback;
    private String noAdShowOther = "0";
    /**
     * Seconds of active play counted by idleChecker; reported through gamePlayTimeCallback in
     * finish() and readable through getPlaySeconds.
     */
    private int playSeconds;
    private boolean showExitDialog = true;
    private long lastTouchTime;
    private int rewardTimes = 0;
    private int adShowCount = 0;
    // 101: 停止游戏计时, 102: 开始游戏计时
    private Handler handler = new Handler(Looper.getMainLooper()) {

        // Message 102 restarts the counting loop by running idleChecker at once. Removing first
        // avoids two loops ticking together. Message 101 drops both the pending 102 and any queued
        // checker, which ends the loop. Callers test hasMessages(102) to see whether the loop is
        // armed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101: {
                    handler.removeCallbacks(idleChecker);
                    handler.removeMessages(102);
                }
                break;
                case 102: {
                    handler.removeCallbacks(idleChecker);
                    handler.post(idleChecker);
                }
                break;
            }
        }
    };
    // 最近一次触摸在 idleSeconds 秒内时累计游戏时长
    private Runnable idleChecker = new Runnable() {
        // Each run counts one second and re-arms 102 for a second later, but only while the last
        // touch is recent. Once idle it stops re-arming, so the loop ends until a touch or an ad
        // close restarts it.
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            long diff = now - lastTouchTime;
            // Example with idleSeconds 3: after a touch at t, runs at t+1 s and t+2 s see diffs of
            // 1000 and 2000 ms and count. The run at t+3 s sees 3000, which is not below 3000, so
            // it stops.
            if (diff < idleSeconds * 1000) {
                playSeconds += 1;
                handler.sendEmptyMessageDelayed(102, 1000);
            }
        }
    };
    /**
     * Starts at 6. showLoadingAd decrements it before first display, so the value tells finish()
     * whether the loading ad was never shown (6), is counting (1 to 5) or has ended (0).
     */
    private int countdownSeconds = 6;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Display runs 5, 4, 3, 2, 1, and the tick that reaches 0 closes the ad, about five
            // seconds after showLoadingAd.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                //倒计时
                if (tvCountdown != null) {
                    tvCountdown.setText(countdownSeconds + "秒后广告自动关闭");
                }
                handler.postDelayed(this, 1000);
            } else {
                // Once the countdown ends, the loading ad is hidden and LoadingAdManager is
                // released and told to load a fresh ad for the next game.
                loadingLayout.setVisibility(View.GONE);
                LoadingAdManager.getInstance().release();
                LoadingAdManager.getInstance().loadAd(H5GameActivity.this);
                Log.e(TAG, "run: 加载下一个 handler");
            }

        }
    };
    /**
     * Fallback posted with a 3000 ms delay by both splash loaders. If no splash arrives in time it
     * hides the splash layer; a successful load removes it first.
     */
    private Runnable splashTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideSplashAd();
        }
    };

    /**
     * Shared exit path for every splash outcome. It hides the splash layer and re-requests the
     * game's orientation. It then re-evaluates the floating title bar, which may be repositioned
     * for the restored screen.
     */
    private void hideSplashAd() {
        splashLayout.setVisibility(View.GONE);
        if (ORIENTATION_HORIZONTAL.equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        updateTitleLayout(false);
    }

    /**
     * Stores the rendered end-of-game feed view; loadFeedAd's render callback sets the same field
     * directly.
     */
    public void setmViewGameEndAd(View mViewGameEndAd) {
        this.mViewGameEndAd = mViewGameEndAd;
    }

    public UnifiedInterstitialAD getmIAD() {
        return mIAD;
    }

    public View getViewGameEndAd() {
        return mViewGameEndAd;
    }

    public RewardVideoAD getRV() {
        return gdtRewardVideoAd;
    }

    public String getAwCutCount() {
        return awCutCount;
    }

    public String getAwYxPlat() {
        return awYxPlat;
    }

    /**
     * The feed flag becomes true only in the feed render-success callback. Nothing in this class
     * sets it back to false; other code may do so through the setter.
     */
    public boolean isMTTFeedAdLoaded() {
        return feedReady;
    }

    public void setMTTFeedAdLoaded(boolean feedReady) {
        this.feedReady = feedReady;
    }

    /**
     * True only between onRenderSuccess and the next dismiss or click, or the next
     * loadTTInteractionAd call, which clears it first.
     */
    public boolean isMTTInteractionAdLoaded() {
        return ttInteractionReady;
    }

    /**
     * Set by the GDT interstitial's onADReceive and cleared on its close.
     */
    public boolean isGDTInterstitialLoaded() {
        return gdtInterstitialReady;
    }

    /**
     * Set by the GDT reward video's onADLoad and cleared on its close.
     */
    public boolean isRV() {
        return gdtRewardVideoReady;
    }

    /**
     * Must run after setContentView in the success branch of requestGameInfo. With no AdConfig the
     * activity is finished and every code id keeps its initial empty or null value.
     */
    private void initAdConfig() {
        AdConfig adConfig = LzLittleGame.getInstance().getAdConfig();
        if (adConfig == null) {
            finish();
            return;
        }
        ttRewardHorizontalCode = adConfig.getTtRewardVideo_h_code();
        ttRewardVerticalCode = adConfig.getTtRewardVideo_v_code();
        ttFullHorizontalCode = adConfig.getTtFullVideo_h_code();
        ttFullVerticalCode = adConfig.getTtFullVideo_v_code();
        ttNativeCodeId = adConfig.getTtNativeCode();
        ttSplashCodeId = adConfig.getTtSplashCode();
        ttGameEndFeedId = adConfig.getTtGameEndFeedAdId();
        gdtNativeCodeId = adConfig.getGdtNativeCode();
        gdtSplashCodeId = adConfig.getGdtSplashCode();
        userId = adConfig.getUserid();
        gdtAppId = adConfig.getGdtAppid();
        gdtRewardVideoCodeId = adConfig.getGdtRewardVideo_code();
        gdtBannerCodeId = adConfig.getGdtBannerCode();
    }

    /**
     * Preloads one TT full-screen video for the current orientation and stores it in
     * ttFullScreenAd for outside code to show. Returns when both codes are empty.
     */
    public void loadTTAaFullScreenAd() {
        if (TextUtils.isEmpty(ttFullHorizontalCode) && TextUtils.isEmpty(ttFullVerticalCode)) {
            return;
        }
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // Final so the inner listeners can report the same slot id that was requested.
        final String codeId;
        int videoOrientation = TTAdConstant.VERTICAL;
        if (ORIENTATION_HORIZONTAL.equals(orientation)) {
            videoOrientation = TTAdConstant.HORIZONTAL;
            codeId = ttFullHorizontalCode;
        } else {
            codeId = ttFullVerticalCode;
        }
        mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(videoOrientation)
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (webView != null) {
                    JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "1");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_ERROR);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ttFullScreenAd = ad;
                ttFullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdClose() {
                        adShowing = false;
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "1", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "1");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                        ttFullScreenAd = null;
                        loadTTAaFullScreenAd();
                        if (!handler.hasMessages(102)) {
                            handler.sendEmptyMessageDelayed(102, 1000);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        adShowing = true;
                        reportAdShow(gameId, "2", codeId, "1");
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "1", "10000");
                        }
                        if (handler.hasMessages(102)) {
                            handler.sendEmptyMessage(101);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adShowing) {
                            adShowing = false;
                            reportAdClick(gameId, "2", codeId, "1");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "1", "10001");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "1", "10002");
                        }
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Preloads one TT reward video for the current orientation into ttRewardVideoAd. The reward
     * name and amount in the slot are fixed here, and the user id from AdConfig is passed with it.
     * Any exception during the request is logged and swallowed.
     */
    public void loadTTRewardVideoAd() {
        try {
            if (TextUtils.isEmpty(ttRewardHorizontalCode) && TextUtils.isEmpty(ttRewardVerticalCode)) {
                return;
            }
            final String codeId;
            int videoOrientation;
            if (ORIENTATION_HORIZONTAL.equals(orientation)) {
                videoOrientation = TTAdConstant.HORIZONTAL;
                codeId = ttRewardHorizontalCode;
            } else {
                videoOrientation = TTAdConstant.VERTICAL;
                codeId = ttRewardVerticalCode;
            }
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(userId)
                    .setOrientation(videoOrientation)
                    .build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError: 穿山甲激励视频加载错误  " + code + "   " + message);
                    if (webView != null) {
                        JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "0");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gamePlayCallback != null) {
                                    gamePlayCallback.onResult(AD_ERROR);
                                    gamePlayCallback = null;
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    Log.e(TAG, "onRewardVideoCached:穿山甲激励视频 广告缓存成功");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.e(TAG, "穿山甲激励视频加载成功");
                    ttRewardVideoAd = ad;
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            adShowing = true;
                            Log.e(TAG, "onAdShow: 穿山甲激励视频广告展示");
                            reportAdShow(gameId, "2", codeId, "0");
                            if (webView != null) {
                                JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "0", "10000");
                            }
                            if (handler.hasMessages(102)) {
                                handler.sendEmptyMessage(101);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.e(TAG, " 穿山甲激励视频广告bar点击");
                            if (adShowing) {
                                adShowing = false;
                                reportAdClick(gameId, "2", codeId, "0");
                            }
                        }

                        @Override
                        public void onAdClose() {
                            Log.e(TAG, "穿山甲激励视频广告关闭");
                            adShowing = false;
                            if (webView != null) {
                                JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "0", "10002");
                                JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "0", "10003");
                                JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "0");
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gamePlayCallback != null) {
                                            gamePlayCallback.onResult(AD_CLOSE);
                                            gamePlayCallback = null;
                                        }
                                    }
                                });
                            }
                            ttRewardVideoAd = null;
                            loadTTRewardVideoAd();
                            if (!handler.hasMessages(102)) {
                                handler.sendEmptyMessageDelayed(102, 1000);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.e(TAG, "穿山甲激励视频广告播放完成");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e(TAG, "穿山甲激励视频广告播放错误");
                            if (webView != null) {
                                JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "0");
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gamePlayCallback != null) {
                                            gamePlayCallback.onResult(AD_ERROR);
                                            gamePlayCallback = null;
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }

                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "穿山甲激励视频加载异常: " + e.toString() + " ============  " + e.getMessage());
        }
    }

    /**
     * Preloads a TT interaction (interstitial-style) express ad. Readiness is reset at once, so a
     * reload in progress never looks ready.
     */
    public void loadTTInteractionAd() {
        ttInteractionReady = false;
        if (TextUtils.isEmpty(ttNativeCodeId)) {
            return;
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        int templateWidth;
        int templateHeight;
        // Landscape example: screen 1920x1080 gives rawWidth 1080, height 864 and width 1296, a
        // 3:2 box. Portrait example: width 1080 gives 864 wide and 576 high.
        if (ORIENTATION_HORIZONTAL.equals(orientation)) {
            int rawWidth = screenHeight > screenWidth ? screenWidth : screenHeight;
            templateHeight = (int) (rawWidth * 0.8);
            templateWidth = (int) (templateHeight * 3.0F / 2.0F);
        } else {
            templateWidth = (int) (screenWidth * 0.8);
            templateHeight = (int) (templateWidth * 2.0F / 3.0F);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttNativeCodeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtil.px2dp(this, templateWidth), ScreenUtil.px2dp(this, templateHeight)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(templateWidth, templateHeight)
                .build();
        ttAdManager.createAdNative(H5GameActivity.this).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError:穿山甲插屏 " + code + "   " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.e(TAG, "穿山甲插屏成功 ");
                mTTAd = ads.get(0);
                if (mTTAd == null) return;
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Log.e(TAG, "onAdDismiss: 穿山甲插屏关闭");
                        if (mTTAd == null) {
                            return;
                        }
                        mTTAd = null;
                        ttInteractionReady = false;
                        loadTTInteractionAd();
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "2");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                        if (!handler.hasMessages(102)) {
                            handler.sendEmptyMessageDelayed(102, 1000);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "onAdShow: 穿山甲插屏展示");
                        adShowing = true;
                        reportAdShow(gameId, "2", ttNativeCodeId, "2");
                        if (handler.hasMessages(102)) {
                            handler.sendEmptyMessage(101);
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "onAdClicked: 穿山甲插屏点击");
                        if (adShowing) {
                            adShowing = false;
                            reportAdClick(gameId, "2", ttNativeCodeId, "2");
                        }
                        if (mTTAd == null) {
                            return;
                        }
                        mTTAd = null;
                        ttInteractionReady = false;
                        loadTTInteractionAd();
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "2");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                        if (!handler.hasMessages(102)) {
                            handler.sendEmptyMessageDelayed(102, 1000);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail: 穿山甲插屏渲染失败");
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "2", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "2");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_ERROR);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "onRenderSuccess: 穿山甲插屏渲染成功");
                        ttInteractionReady = true;
                    }
                });

                // Rendering starts only after the listener is attached, so onRenderSuccess or
                // onRenderFail always reaches it.
                mTTAd.render();

            }
        });
    }

    /**
     * Loads the end-of-game feed ad. It needs a feed id and ad_status_exit equal to "1" from the
     * server, so it only works after requestGameInfo has filled adStatusExit.
     */
    public void loadFeedAd() {
        if (TextUtils.isEmpty(ttGameEndFeedId) || !"1".equals(adStatusExit)) {
            return;
        }

        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(this);
        int adHeight = ScreenUtil.getScreenHeight(this);
        int adWidth = ScreenUtil.getScreenWidth(this);
        // Width is the shorter screen side minus 80 dp, converted to dp. Example at density 3:
        // 1080 px minus 240 px is 840 px, or 280 dp. A height of 0 leaves the height to the SDK.
        float expressWidth = ScreenUtil.px2dp(this, (adWidth <= adHeight ? adWidth : adHeight) - ScreenUtil.dp2px(this, 80.0F));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttGameEndFeedId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0.0F) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: " + code + "   " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.e(TAG, "onNativeExpressAdLoad: " + ads.size());
                ttFeedAd = ads.get(0);
                if (ttFeedAd == null) {
                    return;
                }
                ttFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "onAdClicked: ");
                        if (adShowing) {
                            adShowing = false;
                            reportAdClick(gameId, "2", ttGameEndFeedId, "4");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adShowing = true;
                        reportAdShow(gameId, "2", ttGameEndFeedId, "4");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail: ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "onRenderSuccess: " + width + "   " + height);
                        feedReady = true;
                        mViewGameEndAd = view;
                    }
                });
                //调用render方法开始渲染广告
                ttFeedAd.render();
            }
        });
    }

    /**
     * Shows the loading ad only when LoadingAdManager already holds a view and ad_status_kp is
     * "1"; otherwise the layer is hidden.
     */
    private void showLoadingAd() {
        View loadingAd = LoadingAdManager.getInstance().getAdView();
        if (loadingAd != null && "1".equals(adStatusSplash)) {
            // Dropping from 6 to 5 both sets the first label and marks the ad as shown for
            // finish().
            countdownSeconds--;
            loadingLayout.setVisibility(View.VISIBLE);
            loadingFrame.removeAllViews();
            loadingFrame.addView(loadingAd);
            tvCountdown = new TextView(this);
            tvCountdown.setText(countdownSeconds + "秒后广告自动关闭");
            tvCountdown.getPaint().setFakeBoldText(true);
            tvCountdown.setTextColor(Color.parseColor("#ffffff"));
            tvCountdown.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            int padding = ScreenUtil.dp2px(this, 3);
            tvCountdown.setPadding(padding, padding, padding, padding);
            tvCountdown.setBackgroundResource(R.drawable.wowan_bg_loadgame_text);
            FrameLayout.LayoutParams lpCountdown = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lpCountdown.topMargin = padding;
            lpCountdown.rightMargin = padding;
            lpCountdown.gravity = Gravity.RIGHT;
            tvCountdown.setLayoutParams(lpCountdown);
            loadingFrame.addView(tvCountdown);
            // Starts the one-second countdown; countdownTask re-posts itself until the count
            // reaches 0.
            handler.postDelayed(countdownTask, 1000);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the GDT banner view once and keeps it for showGDTBanner, which places it and calls
     * loadAD. It returns when the code or app id is empty or ad_status_bn is "0".
     */
    public void loadGDTUnifiedBanner() {
        if (TextUtils.isEmpty(gdtBannerCodeId) || "0".equals(adStatusBanner)
                || TextUtils.isEmpty(gdtAppId)) {
            return;
        }
        if (mBannerView == null) {
            mBannerView = new UnifiedBannerView(this, gdtAppId, gdtBannerCodeId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "onNoAD: 广点通没有广告" + adError.getErrorMsg() + "   " + adError.getErrorCode());
                    hideGDTBanner(false);
                }

                @Override
                public void onADReceive() {
                }

                @Override
                public void onADExposure() {
                    Log.e(TAG, "onADExposure: 广点通曝光");
                    reportAdShow(gameId, "1", gdtBannerCodeId, "5");
                    if (gamePlayCallback != null && webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gamePlayCallback != null) {
                                    gamePlayCallback.onResult(AD_CLOSE);
                                    gamePlayCallback = null;
                                }
                            }
                        });
                    }
                }

                @Override
                public void onADClosed() {
                    Log.e(TAG, "onADClosed: 广点通关闭");
                    hideGDTBanner(false);
                }

                @Override
                public void onADClicked() {
                    Log.e(TAG, "onADClicked: 广点通点击");
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADCloseOverlay() {

                }
            });

        }
    }

    /**
     * Builds the GDT interstitial object once and calls loadAD on every call. A closed ad is
     * reloaded on the same object. Exceptions are printed and swallowed.
     */
    public void loadGDTUnifiedInterstitialAD() {
        try {
            if (TextUtils.isEmpty(gdtAppId) || TextUtils.isEmpty(gdtNativeCodeId)) {
                return;
            }
            if (mIAD == null) {
                if (TextUtils.isEmpty(gdtNativeCodeId)) {
                    return;
                }
                this.mIAD = new UnifiedInterstitialAD(this, gdtAppId, gdtNativeCodeId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        gdtInterstitialReady = true;
                        Log.e(TAG, "run: 广点通插屏成功");
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "3");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_ERROR);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {
                        adShowing = true;
                        reportAdShow(gameId, "1", gdtNativeCodeId, "2");
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "3", "10000");
                        }
                        if (handler.hasMessages(102)) {
                            handler.sendEmptyMessage(101);
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (adShowing) {
                            adShowing = false;
                            reportAdClick(gameId, "1", gdtNativeCodeId, "2");
                        }
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        gdtInterstitialReady = false;
                        adShowing = false;
                        loadGDTUnifiedInterstitialAD();
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "3", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "3", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "3");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                        }
                        if (!handler.hasMessages(102)) {
                            handler.sendEmptyMessageDelayed(102, 1000);
                        }
                    }
                });
            }
            mIAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the GDT reward video object once and requests an ad on each call. onADLoad marks it
     * ready; outside code reads it through getRV and isRV.
     */
    public void loadGDTRewardVideoAD() {
        if (TextUtils.isEmpty(gdtRewardVideoCodeId) || TextUtils.isEmpty(gdtAppId)) {
            return;
        }
        if (gdtRewardVideoAd == null) {
            gdtRewardVideoAd = new RewardVideoAD(this, gdtAppId, gdtRewardVideoCodeId, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    gdtRewardVideoReady = true;
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                    // 视频展示
                    adShowing = true;
                    reportAdShow(gameId, "1", gdtRewardVideoCodeId, "0");
                    if (webView != null) {
                        JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "1", "10000");
                    }
                    if (handler.hasMessages(102)) {
                        handler.sendEmptyMessage(101);
                    }
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward() {
                }

                @Override
                public void onADClick() {
                    if (adShowing) {
                        adShowing = false;
                        reportAdClick(gameId, "1", gdtRewardVideoCodeId, "0");
                    }
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                    gdtRewardVideoReady = false;
                    adShowing = false;
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gamePlayCallback != null) {
                                    gamePlayCallback.onResult(AD_CLOSE);
                                    gamePlayCallback = null;
                                }
                            }
                        });
                    }
                    loadGDTRewardVideoAD();
                    if (!handler.hasMessages(102)) {
                        handler.sendEmptyMessageDelayed(102, 1000);
                    }
                }

                @Override
                public void onError(AdError error) {
                    Log.e(TAG, "onError: " + error.getErrorMsg());
                }
            });
        }
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Needs both an initialised WebView and a non-empty URL; the refresh button and initWebView
     * call it.
     */
    public void loadGameUrl() {
        if (webView != null && !TextUtils.isEmpty(gameUrl)) {
            webView.loadUrl(gameUrl);
        }
    }


    /**
     * Covers the game with the splash layer and requests a TT splash. The SDK gets a 3000 ms
     * timeout and splashTimeoutTask is posted for the same 3000 ms. The skip view is hidden
     * because only the GDT splash uses it.
     */
    public void loadTTSplashAd() {
        splashLayout = (RelativeLayout) findViewById(R.id.rl_h5_game_kaiping);
        splashFrame = (FrameLayout) findViewById(R.id.fl_h5_game_kaiping);
        splashFrame.removeAllViews();
        splashLayout.setVisibility(View.VISIBLE);
        skipView = (TextView) findViewById(R.id.skip_view);
        skipView.setVisibility(View.GONE);
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        handler.postDelayed(splashTimeoutTask, 3000);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttSplashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                if (webView != null) {
                    JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10004");
                    JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "5");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_ERROR);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
                hideSplashAd();
            }

            @Override
            @MainThread
            public void onTimeout() {
                if (webView != null) {
                    JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10004");
                    JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "5");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_ERROR);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
                hideSplashAd();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // A loaded splash cancels the fallback timer so it cannot hide the ad while it
                // plays.
                handler.removeCallbacks(splashTimeoutTask);
                //获取SplashView
                View view = ad.getSplashView();
                splashFrame.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splashFrame.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adShowing) {
                            adShowing = false;
                            reportAdClick(gameId, "2", ttSplashCodeId, "3");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adShowing = true;
                        if (webView != null) {
                            reportAdShow(gameId, "2", ttSplashCodeId, "3");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10000");
                            if (handler.hasMessages(102)) {
                                handler.sendEmptyMessage(101);
                            }
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        adShowing = false;
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10001");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "5");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                            if (!handler.hasMessages(102)) {
                                handler.sendEmptyMessageDelayed(102, 1000);
                            }
                        }
                        hideSplashAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        adShowing = false;
                        if (webView != null) {
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10002");
                            JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "5", "10003");
                            JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "5");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gamePlayCallback != null) {
                                        gamePlayCallback.onResult(AD_CLOSE);
                                        gamePlayCallback = null;
                                    }
                                }
                            });
                            if (!handler.hasMessages(102)) {
                                handler.sendEmptyMessageDelayed(102, 1000);
                            }
                        }
                        hideSplashAd();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Shows a GDT splash over the game, using skipView as its countdown button. Without app id or
     * splash code it reports completion with AD_CLOSE straight away, so callers never wait on a
     * missing config.
     */
    public void loadGDTSplashAd() {
        if (TextUtils.isEmpty(gdtAppId) || TextUtils.isEmpty(gdtSplashCodeId)) {
            // 没有广点通开屏配置时直接按广告完成回调
            if (webView != null) {
                JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "4", "10003");
                JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "4");
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gamePlayCallback != null) {
                            gamePlayCallback.onResult(AD_CLOSE);
                            gamePlayCallback = null;
                        }
                    }
                });
            }
            return;
        }
        splashLayout = (RelativeLayout) findViewById(R.id.rl_h5_game_kaiping);
        splashFrame = (FrameLayout) findViewById(R.id.fl_h5_game_kaiping);
        splashFrame.removeAllViews();
        splashLayout.setVisibility(View.VISIBLE);
        skipView = (TextView) findViewById(R.id.skip_view);
        skipView.setVisibility(View.VISIBLE);
        handler.postDelayed(splashTimeoutTask, 3000);
        new SplashAD(this, splashFrame, skipView, gdtAppId, gdtSplashCodeId, new SplashADListener() {
            @Override
            public void onADPresent() {
                adShowing = true;
                handler.removeCallbacks(splashTimeoutTask);
                if (webView != null) {
                    reportAdShow(gameId, "1", gdtSplashCodeId, "3");
                    JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "4", "10000");
                }
                if (handler.hasMessages(102)) {
                    handler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds the remaining time to whole seconds, so 2600 ms shows 3 and 2400 ms shows
                // 2.
                skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void onADDismissed() {
                adShowing = false;
                hideSplashAd();
                if (webView != null) {
                    JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "4", "10003");
                    JsCallUtil.callJs(webView, EVENT_SHOWADCOMPLETE, "4");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_CLOSE);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
                if (!handler.hasMessages(102)) {
                    handler.sendEmptyMessageDelayed(102, 1000);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                hideSplashAd();
                if (webView != null) {
                    JsCallUtil.callJs(webView, EVENT_STARTVIDEOADCALLBACK, "4", "10004");
                    JsCallUtil.callJs(webView, EVENT_SHOWADERROR, "4");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_ERROR);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                //点击广告
                if (adShowing) {
                    adShowing = false;
                    reportAdClick(gameId, "1", gdtSplashCodeId, "3");
                }
            }
        }, 0);
    }

    /**
     * 处理游戏内的返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the server sent forbidback "1", every back key event, down and up, is consumed here
        // before onKeyDown can open the exit dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(forbidBack)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void finish() {
        super.finish();
        /* 关闭 H5 界面时回调 游戏结束状态 */
        if (!TextUtils.isEmpty(gameId)
                && !TextUtils.isEmpty(gameName)
                && LzLittleGame.getInstance().getGamePlayCallback() != null
                && !TextUtils.isEmpty(gameUrl)
                && !gameUrl.contains("/page/game_error.aspx")
                && !TextUtils.isEmpty(awardType)) {
            LzLittleGame.getInstance().getGamePlayCallback().gamePlayTimeCallback(gameId, URLDecoder.decode(gameName), awardType, playSeconds);
        }
        // Ad views created by this activity are released here. mIAD and the WebView are released
        // in onDestroy instead.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (ttFeedAd != null) {
            ttFeedAd.destroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        try {
            handler.removeCallbacks(countdownTask);
            // At 6 the loading ad was never shown, so a new one is requested only if none is
            // cached. From 1 to 5 it was cut short and is replaced. At 0 countdownTask has already
            // replaced it.
            if (countdownSeconds > 0) {
                View loadingAd = LoadingAdManager.getInstance().getAdView();
                if (countdownSeconds == 6) {
                    if (loadingAd == null) {
                        LoadingAdManager.getInstance().release();
                        LoadingAdManager.getInstance().loadAd(this);
                    }
                } else {
                    LoadingAdManager.getInstance().release();
                    LoadingAdManager.getInstance().loadAd(this);
                }
            }
            // Clears the game id handed to LoadingAdManager in onCreate once this game closes.
            LoadingAdManager.getInstance().setGameId("");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context, not this activity, so anything holding it does not keep the
     * activity alive.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The close button behaves like the back key: it finishes at once when AdConfig asks to hide
     * the exit dialog, otherwise it shows the dialog. Refresh clears the WebView cache and reloads
     * the game URL.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_h5game_close) {
            if (LzLittleGame.getInstance().getAdConfig() != null && LzLittleGame.getInstance().getAdConfig().isBooleanhideFnishGameDialog()) {
                finish();
            } else {
                ExitDialogManager.getInstance().showExitDialog(this, showExitDialog, exitTips);
            }
        } else if (id == R.id.rl_h5game_refresh) {
            if (webView != null) {
                webView.clearCache(true);
            }
            loadGameUrl();
        }
    }

    /**
     * After rotation or resize the screen size is re-read and the title bar is moved to the server
     * ratios, for either orientation. The position is clamped so the 84x29 dp bar stays on screen
     * with a 10 dp inset.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        screenHeight = ScreenUtil.getScreenHeight(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        // A non-numeric ratio makes parseFloat throw; this method has no catch around it.
        int left = (int) (screenWidth * Float.parseFloat(xRatio));
        int top = (int) (screenHeight * Float.parseFloat(yRatio));
        // Example at density 3 on a 1920 px wide screen with xRatio "0.95": left is 1824, and 1824
        // plus 252 exceeds 1920, so the margin becomes 1920 - 252 - 30 = 1638.
        int leftMargin = ScreenUtil.dp2px(this, 84.0F) + left > screenWidth
                ? screenWidth - ScreenUtil.dp2px(this, 84.0F) - ScreenUtil.dp2px(this, 10.0F) : left;
        int topMargin = ScreenUtil.dp2px(this, 29.0F) + top > screenHeight
                ? screenHeight - ScreenUtil.dp2px(this, 29.0F) - ScreenUtil.dp2px(this, 10.0F) : top;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        titleLayout.setLayoutParams(layoutParams);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Stretches the window to the display width and anchors it to the bottom after the change.
        attributes.width = defaultDisplay.getWidth();
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Only the window flags and the game id are set here. The layout is inflated later in
     * requestGameInfo, so view fields stay null until the server answers. A missing gid finishes
     * at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gameId = getIntent().getStringExtra("gid");
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        // Lets LoadingAdManager load its ad for this game; finish() resets it to an empty id.
        LoadingAdManager.getInstance().setGameId(gameId);
        requestGameInfo();
    }

    /**
     * 返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it finishes directly when AdConfig hides the finish dialog,
        // otherwise the exit dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LzLittleGame.getInstance().getAdConfig() != null && LzLittleGame.getInstance().getAdConfig().isBooleanhideFnishGameDialog()) {
                finish();
                return true;
            }
            ExitDialogManager.getInstance().showExitDialog(this, showExitDialog, exitTips);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes play counting one second after returning to the foreground, unless the loop is
        // already armed.
        if (!handler.hasMessages(102)) {
            handler.sendEmptyMessageDelayed(102, 1000);
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops play counting while the activity is in the background.
        if (handler.hasMessages(102)) {
            handler.sendEmptyMessage(101);
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is sent to a blank page before destroy and nulled, so ad callbacks that
            // arrive later skip their WebView calls.
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.destroy();
                webView = null;
            }
            if (mIAD != null) {
                mIAD.destroy();
            }
            // A splash fallback still pending would touch views of the dead activity, so it is
            // removed here.
            handler.removeCallbacks(splashTimeoutTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the game settings, then picks one of two paths. Status "0" loads the real game with
     * ads. Any other status loads the error page without ad config. An empty response or a network
     * failure finishes the activity.
     */
    private void requestGameInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getGameInfo");
        params.put("gid", gameId);
        HttpUtil.post(this, H5_GAME_URL, params, "", new HttpUtil.Callback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.e(TAG, "requestSuccess: " + response);
                if (TextUtils.isEmpty(response)) {
                    H5GameActivity.this.finish();
                    return;
                }
                JSONObject object = JsonUtil.toJsonObject(response);
                // Every field is optional and keeps its current value when absent, except the plat
                // and cut-count pairs below, which reset to "0" and "5".
                if ("0".equals(object.getString("status"))) {
                    if (object.has("jl_qp_byrate")) {
                        jlQpByRate = object.getString("jl_qp_byrate");
                    }
                    if (object.has("jl_qp_rate")) {
                        jlQpRate = object.getString("jl_qp_rate");
                    }
                    if (object.has("exit_tips")) {
                        exitTips = object.getString("exit_tips");
                    }
                    if (object.has("ad_status_bn")) {
                        adStatusBanner = object.getString("ad_status_bn");
                    }
                    if (object.has("ad_status_kp")) {
                        adStatusSplash = object.getString("ad_status_kp");
                    }
                    if (object.has("ad_status_exit")) {
                        adStatusExit = object.getString("ad_status_exit");
                    }
                    if (object.has("awardtype")) {
                        awardType = object.getString("awardtype");
                    }
                    if (object.has("gname")) {
                        gameName = object.getString("gname");
                        gameName = TextUtils.isEmpty(gameName) ? "" : gameName;
                    }
                    // The host's click callback fires as soon as the name is known, before the URL
                    // is checked, so it fires even when the game then closes for a missing URL.
                    if (LzLittleGame.getInstance().getGamePlayCallback() != null) {
                        LzLittleGame.getInstance().getGamePlayCallback().gameClickCallback(gameId, URLDecoder.decode(gameName));
                    }
                    if (object.has("direction")) {
                        orientation = object.getString("direction");
                    }
                    if (object.has("gurl")) {
                        gameUrl = object.getString("gurl");
                    }
                    // An absent or empty gurl ends the activity, since there would be nothing to
                    // load.
                    if (TextUtils.isEmpty(gameUrl)) {
                        H5GameActivity.this.finish();
                        return;
                    }
                    gameUrl = URLDecoder.decode(gameUrl);
                    if (object.has("noad_showother")) {
                        noAdShowOther = object.getString("noad_showother");
                    }
                    if (object.has("forbidback")) {
                        forbidBack = object.getString("forbidback");
                    }
                    if (object.has("tlx")) {
                        xRatio = object.getString("tlx");
                    }
                    if (object.has("tly")) {
                        yRatio = object.getString("tly");
                    }
                    if (object.has("tlstatus")) {
                        floatStatus = object.getString("tlstatus");
                    }
                    if (object.has("aw_yx_plat")) {
                        awYxPlat = object.getString("aw_yx_plat");
                    } else {
                        awYxPlat = "0";
                    }
                    if (object.has("aw_cut_cnt")) {
                        awCutCount = object.getString("aw_cut_cnt");
                    } else {
                        awCutCount = "5";
                    }
                    if (object.has("cp_yx_plat")) {
                        cpYxPlat = object.getString("cp_yx_plat");
                    } else {
                        cpYxPlat = "0";
                    }
                    if (object.has("cp_cut_cnt")) {
                        cpCutCount = object.getString("cp_cut_cnt");
                    } else {
                        cpCutCount = "5";
                    }
                    if (object.has("kp_yx_plat")) {
                        kpYxPlat = object.getString("kp_yx_plat");
                    } else {
                        kpYxPlat = "0";
                    }
                    if (object.has("kp_cut_cnt")) {
                        kpCutCount = object.getString("kp_cut_cnt");
                    } else {
                        kpCutCount = "5";
                    }
                    // The orientation is requested before the layout is inflated, so the first
                    // layout pass uses the game's orientation.
                    if (ORIENTATION_HORIZONTAL.equals(orientation)) {
                        H5GameActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        H5GameActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // open_cache defaults to "0", which makes initWebView clear the cache and
                    // disable caching.
                    String openCache = object.has("open_cache") ? object.getString("open_cache") : "0";
                    H5GameActivity.this.setContentView(R.layout.activity_aiwan_h5game);
                    initAdConfig();
                    initWebView(openCache);
                } else {
                    // Error path: the error page URL is built through HttpUtil.buildUrl. The title
                    // bar is forced on at 85% across and 5% down in portrait. initAdConfig is
                    // skipped, so every ad load in initWebView meets empty ids or a "0" switch and
                    // returns without a request.
                    gameUrl = GAME_ERROR_URL;
                    gameUrl = HttpUtil.buildUrl(H5GameActivity.this, gameUrl, "", null);
                    xRatio = "0.85";
                    yRatio = "0.05";
                    orientation = "vertical";
                    floatStatus = "1";
                    H5GameActivity.this.setContentView(R.layout.activity_aiwan_h5game);
                    initWebView("0");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                H5GameActivity.this.finish();
            }
        });
    }

    /**
     * Binds the views, configures the WebView and its clients, then loads the game and starts
     * every ad preload. It must follow setContentView, because it finds all views by id.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebView(String openCache) {
        titleLayout = (LinearLayout) findViewById(R.id.ll_h5game_title_whole);
        refreshButton = (RelativeLayout) findViewById(R.id.rl_h5game_refresh);
        refreshButton.setOnClickListener(this);
        closeButton = (RelativeLayout) findViewById(R.id.rl_h5game_close);
        closeButton.setOnClickListener(this);
        loadingFrame = (FrameLayout) findViewById(R.id.fl_loading);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        bannerFrame = (FrameLayout) findViewById(R.id.fl_banner);
        screenHeight = ScreenUtil.getScreenHeight(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        webView = (ResWebView) findViewById(R.id.mywebview);
        lastTouchTime = System.currentTimeMillis();
        // Drives idle tracking. A touch after a gap of idleSeconds or more only records the time
        // and stops the loop; a touch within the window arms counting. Returning false lets the
        // WebView still receive the event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                long now = System.currentTimeMillis();
                if (now - lastTouchTime >= idleSeconds * 1000) {
                    if (handler.hasMessages(102)) {
                        handler.sendEmptyMessage(101);
                    }
                } else if (!handler.hasMessages(102)) {
                    handler.sendEmptyMessageDelayed(102, 1000);
                }
                lastTouchTime = now;
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSaveFormData(true);
        // open_cache "0" clears the cache and turns off HTTP and app caching so the game is
        // fetched fresh; any other value uses the default cache.
        if ("0".equals(openCache)) {
            webView.clearCache(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAppCacheEnabled(true);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setTextZoom(100);
        try {
            // Mixed-content mode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                Log.e(TAG, message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId());
                return super.onConsoleMessage(message);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge is initialised and LDJSBridgeServiceReady is fired only for a finish
                // that follows a start. The flag is reset so repeated finish callbacks do not fire
                // the event twice.
                if (pageStarted) {
                    jsBridge.init();
                    jsBridge.fireEvent("LDJSBridgeServiceReady");
                }
                pageStarted = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
                // Any SSL error cancels that load instead of proceeding.
                sslHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with ldjsbridge carry page-to-native bridge calls. They go to
                // JsBridgeManager and are never loaded.
                if (url.startsWith("ldjsbridge")) {
                    jsBridge.handleUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The bridge is created once with PluginConfig.json and survives repeated initWebView
        // calls; it is also exposed as the "android" JavaScript object.
        if (jsBridge == null) {
            jsBridge = new JsBridgeManager(webView, this, "PluginConfig.json");
        }
        webView.addJavascriptInterface(new JavaScriptInterface(this, webView), "android");
        // The game starts loading before the ad requests, so ad traffic does not delay the page.
        loadGameUrl();
        updateTitleLayout(false);
        showLoadingAd();
        loadTTRewardVideoAd();
        loadTTAaFullScreenAd();
        loadTTInteractionAd();
        loadFeedAd();
        loadGDTUnifiedBanner();
        loadGDTUnifiedInterstitialAD();
        loadGDTRewardVideoAD();
    }

    /**
     * Shows the floating title bar unless floatStatus is "0" or hide is true. It is repositioned
     * only in portrait, using the same clamping as onConfigurationChanged; in landscape it keeps
     * its current margins. Any exception, such as a bad ratio, is swallowed.
     */
    private void updateTitleLayout(boolean hide) {
        try {
            if (!"0".equals(floatStatus) && !hide) {
                titleLayout.setVisibility(View.VISIBLE);
                if (!ORIENTATION_HORIZONTAL.equals(orientation)) {
                    int left = (int) (screenWidth * Float.parseFloat(xRatio));
                    int top = (int) (screenHeight * Float.parseFloat(yRatio));
                    int leftMargin = ScreenUtil.dp2px(this, 84.0F) + left > screenWidth
                            ? screenWidth - ScreenUtil.dp2px(this, 84.0F) - ScreenUtil.dp2px(this, 10.0F) : left;
                    int topMargin = ScreenUtil.dp2px(this, 29.0F) + top > screenHeight
                            ? screenHeight - ScreenUtil.dp2px(this, 29.0F) - ScreenUtil.dp2px(this, 10.0F) : top;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    titleLayout.setLayoutParams(layoutParams);
                }
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getGameId() {
        return this.gameId;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getPlaySeconds() {
        return playSeconds;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    /**
     * Holds null after a close until the next preload completes.
     */
    public TTFullScreenVideoAd getTtFullScreenVideoAd() {
        return ttFullScreenAd;
    }

    /**
     * Holds null after a close until the next preload completes.
     */
    public TTRewardVideoAd getTtRewardVideoAd() {
        return ttRewardVideoAd;
    }

    public String getTtRewardHorizontalCode() {
        return ttRewardHorizontalCode;
    }

    public String getTtRewardVerticalCode() {
        return ttRewardVerticalCode;
    }

    public String getTtFullHorizontalCode() {
        return ttFullHorizontalCode;
    }

    public String getTtFullVerticalCode() {
        return ttFullVerticalCode;
    }

    public String getJlQpRate() {
        return jlQpRate;
    }

    public String getCpYxPlat() {
        return cpYxPlat;
    }

    public String getCpCutCount() {
        return cpCutCount;
    }

    public String getKpYxPlat() {
        return kpYxPlat;
    }

    public String getKpCutCount() {
        return kpCutCount;
    }

    public String getJlQpByRate() {
        return jlQpByRate;
    }

    public String getGdtRewardVideoCodeId() {
        return gdtRewardVideoCodeId;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }

    public String getNoAdShowOther() {
        return noAdShowOther;
    }

    /**
     * Lets outside code reset the click guard that decides whether a click is reported.
     */
    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    public void setKpYxPlat(String kpYxPlat) {
        this.kpYxPlat = kpYxPlat;
    }

    public void setCpYxPlat(String cpYxPlat) {
        this.cpYxPlat = cpYxPlat;
    }

    public void setAwYxPlat(String awYxPlat) {
        this.awYxPlat = awYxPlat;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getMaxAdCount() {
        return maxAdCount;
    }

    public void setMaxAdCount(int maxAdCount) {
        this.maxAdCount = maxAdCount;
    }

    /**
     * The callback stays set until some ad event resolves it; a later setter call replaces one
     * still waiting.
     */
    public void setGamePlayCallback(AdResultCallback gamePlayCallback) {
        this.gamePlayCallback = gamePlayCallback;
    }

    public TTNativeExpressAd getMTTAd() {
        return mTTAd;
    }

    public TTNativeExpressAd getFeedTTAd() {
        return ttFeedAd;
    }

    public void setTTFeedAd(TTNativeExpressAd mTTExitAd) {
        this.ttFeedAd = mTTExitAd;
    }

    /**
     * Fire-and-forget addAdShow post with game id, platform, slot id and ad type; the result is
     * ignored. TT listeners pass plat "2" and GDT listeners pass "1". Ad types: reward "0", full
     * screen "1", interaction or interstitial "2", splash "3", feed "4", banner "5".
     */
    public void reportAdShow(String gameid, String plat, String codeid, String adType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "addAdShow");
        params.put("gid", gameid);
        params.put("plat", plat);
        params.put("codeid", codeid);
        params.put("adtype", adType);
        HttpUtil.post(H5GameActivity.this, H5_GAME_URL, params, "", new HttpUtil.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String reponsebullshit) throws Exception {
            }
        });
    }

    /**
     * Same request shape as reportAdShow with action addAdClick. Callers send it only while
     * adShowing is true and clear the flag first.
     */
    public void reportAdClick(String gameid, String plat, String codeid, String adType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "addAdClick");
        params.put("gid", gameid);
        params.put("plat", plat);
        params.put("codeid", codeid);
        params.put("adtype", adType);
        HttpUtil.post(H5GameActivity.this, H5_GAME_URL, params, "", new HttpUtil.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String reponsebullshit) throws Exception {
            }
        });
    }

    /**
     * Places and loads the GDT banner. leftRate sets the banner centre across the play area, and
     * topRate sets it up from the bottom. Without a frame or view, with a banner already shown, or
     * with banners turned off, the pending request gets AD_ERROR.
     */
    public void showGDTBanner(float leftRate, float topRate) {
        try {
            if (bannerFrame == null || mBannerView == null
                    || bannerShowing || "0".equals(adStatusBanner)) {
                if (gamePlayCallback != null && webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gamePlayCallback != null) {
                                gamePlayCallback.onResult(AD_ERROR);
                                gamePlayCallback = null;
                            }
                        }
                    });
                }
                return;
            }
            mBannerView.setRefresh(0);
            bannerShowing = true;
            bannerFrame.setVisibility(View.VISIBLE);
            bannerFrame.removeAllViews();
            int displayHeight = ScreenUtil.getScreenHeight(this);
            int displayWidth = ScreenUtil.getScreenWidth(this);
            // The banner spans the shorter screen side at a 6.4:1 ratio: 1080 px wide gives
            // 168.75, rounded to 169 px high.
            int bannerWidth = displayWidth > displayHeight ? displayHeight : displayWidth;
            float bannerHeightF = bannerWidth / 6.4F;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, Math.round(bannerHeightF));
            bannerFrame.addView(mBannerView, layoutParams);
            int areaWidth;
            int areaHeight;
            //计算边界范围
            if (ORIENTATION_HORIZONTAL.equals(orientation)) {
                areaWidth = displayWidth > displayHeight ? displayWidth : displayHeight;
                areaHeight = displayWidth > displayHeight ? displayHeight : displayWidth;
            } else {
                areaWidth = displayWidth > displayHeight ? displayHeight : displayWidth;
                areaHeight = displayWidth > displayHeight ? displayWidth : displayHeight;
            }
            float areaHeightF = areaHeight;
            // topRate counts from the bottom: 0 puts the centre on the bottom edge, before
            // clamping.
            float centerY = (1.0F - topRate) * areaHeightF;
            float areaWidthF = areaWidth;
            float centerX = leftRate * areaWidthF;
            int bannerHeight = Math.round(bannerHeightF);
            // The centre is clamped so the banner stays inside the area, using integer halves.
            // Example for 1080x1920 portrait with topRate 0 and leftRate 0.5: centerY 1920 becomes
            // 1920 - 84 = 1836, so the top margin is 1752. centerX 540 equals the half width, so
            // the left margin is 0.
            if (centerY <= bannerHeight / 2) {
                centerY = bannerHeight / 2;
            } else if (bannerHeight / 2 + centerY >= areaHeightF) {
                centerY = areaHeight - bannerHeight / 2;
            }
            if (centerX <= bannerWidth / 2) {
                centerX = bannerWidth / 2;
            } else if (bannerWidth / 2 + centerX >= areaWidthF) {
                centerX = areaWidth - bannerWidth / 2;
            }
            RelativeLayout.LayoutParams bannerLayout = (RelativeLayout.LayoutParams) bannerFrame.getLayoutParams();
            bannerLayout.leftMargin = (int) (centerX - bannerWidth / 2);
            bannerLayout.topMargin = (int) (centerY - bannerHeight / 2);
            bannerFrame.setLayoutParams(bannerLayout);
            mBannerView.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shown state, empties the frame and destroys the banner. With load true a new
     * banner view is built through loadGDTUnifiedBanner, ready for the next showGDTBanner.
     */
    public void hideGDTBanner(boolean load) {
        try {
            bannerShowing = false;
            bannerFrame.removeAllViews();
            bannerFrame.setVisibility(View.GONE);
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }
            if (load)
                loadGDTUnifiedBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
