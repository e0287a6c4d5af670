package com.example.taodousdk.callback;

/**
 * Events of a TDBannerAdView.
 */
public interface BannnerAdCallBack {
    void onADReceive();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);
}
