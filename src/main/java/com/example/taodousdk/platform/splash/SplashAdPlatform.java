package com.example.taodousdk.platform.splash;

import android.app.Activity;

import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.manager.splash.TDSplashAdView;

/**
 * One ad platform's splash ad, shown inside the TDSplashAdView.
 */
public interface SplashAdPlatform {
    void loadAd(Activity activity, TDSplashAdView container, String appId, String posId, int platId,
                String orderNo, SplashAdCallBack callBack);
}
