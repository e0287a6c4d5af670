package com.example.taodousdk.callback;

/**
 * Events of a draw (full-screen feed) ad.
 */
public interface DrawNativeAdCallBack {
    void onAdShow();

    void onAdClick();

    void onAdFail(int code, String msg);
}
