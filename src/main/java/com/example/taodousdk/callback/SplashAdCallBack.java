package com.example.taodousdk.callback;

/**
 * Events of a TDSplashAdView.
 */
public interface SplashAdCallBack {
    void onAdCached();

    void onAdShow();

    void onAdClick();

    /** The user tapped skip. */
    void onAdSkipped();

    /** The countdown ran out. */
    void onAdComplete();

    void onAdClose();

    void onAdFail(int code, String msg);
}
