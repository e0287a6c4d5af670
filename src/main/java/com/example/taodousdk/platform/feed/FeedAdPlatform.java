package com.example.taodousdk.platform.feed;

import android.app.Activity;

import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.model.AdInfo2;

/**
 * One ad platform's feed ad, as TDFeedNativeLoader drives it.
 */
public interface FeedAdPlatform {
    void loadAd(Activity activity, String placementId, AdInfo2 info, FeedNativeAdCallBack callBack);

    void play();

    void stop();

    void destroy();
}
