package com.example.taodousdk.callback;

import com.example.taodousdk.manager.TDNativeAd;

/**
 * Events of a feed ad loaded by TDFeedNativeLoader.
 */
public interface FeedNativeAdCallBack {
    /** The ad is ready; its view is nativeAd.getAdView(). */
    void onAdCached(TDNativeAd nativeAd);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoStartPlay();

    void onVideoPlayComplete();

    void onAdFail(int code, String msg);
}
