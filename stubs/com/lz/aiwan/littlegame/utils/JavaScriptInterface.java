// Stand-in for the LZ little-game SDK JS bridge ("android" in the game page, also reached through
// ldjsbridge:// URLs by wowan.JsBridgeManager). showAd(kind) shows the game screen's loaded ad of
// that kind (0 reward video, 1 full-screen video, 2 pop-up, 3 interstitial, 4 GDT splash, 5 CSJ
// splash) and answers the page with h5GameAdResult(kind, code): 1000 closed, 1001 failed.
package com.lz.aiwan.littlegame.utils;

import android.webkit.JavascriptInterface;

import com.lz.aiwan.littlegame.activity.H5GameActivity;

import wowan.AdResultCallback;
import wowan.JsCallUtil;

public class JavaScriptInterface {
    private static final String AD_ERROR = "1001";
    private final H5GameActivity activity;
    private final ResWebView webView;

    public JavaScriptInterface(H5GameActivity activity, ResWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void showAd(String kind) {
        webView.post(() -> {
            AdResultCallback result = code -> JsCallUtil.callJs(webView, "h5GameAdResult", kind, code);
            activity.setGamePlayCallback(result);
            boolean shown = true;
            if ("0".equals(kind) && activity.getTtRewardVideoAd() != null) {
                activity.getTtRewardVideoAd().showRewardVideoAd(activity);
            } else if ("0".equals(kind) && activity.isRV()) {
                activity.getRV().showAD();
            } else if ("1".equals(kind) && activity.getTtFullScreenVideoAd() != null) {
                activity.getTtFullScreenVideoAd().showFullScreenVideoAd(activity);
            } else if ("2".equals(kind) && activity.isMTTInteractionAdLoaded()) {
                activity.getMTTAd().showInteractionExpressAd(activity);
            } else if ("3".equals(kind) && activity.isGDTInterstitialLoaded()) {
                activity.getmIAD().show();
            } else if ("4".equals(kind)) {
                activity.loadGDTSplashAd();
            } else if ("5".equals(kind)) {
                activity.loadTTSplashAd();
            } else {
                shown = false;
            }
            if (!shown) {
                activity.setGamePlayCallback(null);
                result.onResult(AD_ERROR);
            }
        });
    }

    @JavascriptInterface
    public void showBanner(String leftRate, String topRate) {
        webView.post(() -> activity.showGDTBanner(rate(leftRate), rate(topRate)));
    }

    private static float rate(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    @JavascriptInterface
    public void hideBanner() {
        webView.post(() -> activity.hideGDTBanner(true));
    }

    @JavascriptInterface
    public int getPlayTime() {
        return activity.getPlaySeconds();
    }

    @JavascriptInterface
    public void exitGame() {
        webView.post(activity::finish);
    }
}
