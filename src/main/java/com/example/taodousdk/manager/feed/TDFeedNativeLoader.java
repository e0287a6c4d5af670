/*
 * Loads a feed native ad and relays its events. loadAd calls getPlatInfo, which requests ad data
 * from TDSDK, parses it into an AdInfo2 and lets initView create the platform object for "jw" or
 * "gdt". The platform's callback is wrapped so that each event goes to the caller's
 * FeedNativeAdCallBack, and show, play-complete, click and failure also go to adStat for upload.
 * The created platform is kept in object, and play, stop and destroy forward to it; while object
 * is null they do nothing. Set the callback before loadAd, since events that arrive while it is
 * null are dropped.
 */
package com.example.taodousdk.manager.feed;

import android.app.Activity;
import android.widget.Toast;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.platform.feed.FeedAdPlatform;
import com.example.taodousdk.platform.feed.GdtFeedAd;
import com.example.taodousdk.platform.feed.JwFeedAd;
import com.example.taodousdk.manager.TDNativeAd;

import org.json.JSONObject;

/**
 * feed类
 */
public class TDFeedNativeLoader {
    /**
     * Set by initView (0 for "jw", 1 for "tt", 2 for "gdt") and read by adStat to choose the
     * placement type and whether to upload.
     */
    private int platId;
    private Activity activity;
    private String adPlcId;
    /**
     * The platform instance from initView; it stays set across loads unless a later "jw" or "gdt"
     * result replaces it.
     */
    private Object object = null;
    private FeedNativeAdCallBack nativeAdCallBack;
    private AdInfo2 kuaiShuaAd;

    public TDFeedNativeLoader(Activity activity, String adPlatformID) {
        this.activity = activity;
        this.adPlcId = adPlatformID;
    }

    /**
     * 获取平台信息
     */
    private void getPlatInfo() {
        // Requests one ad for this placement; the JSON result comes back in onSuccess.
        TDSDK.getInstance().loadRewardAd(activity, adPlcId, 1, new SdkServiceFactory.RequestCallback() {
            @Override
            public void onSuccess(Object... datas) {
                JSONObject data = (JSONObject) datas[0];
                kuaiShuaAd = new AdInfo2();

                kuaiShuaAd.parse(data);

                FeedAdPlatform feedAdPlatform = initView(kuaiShuaAd.platform);
                // A null result means no platform object is available, so the caller gets code -1
                // and nothing is loaded.
                if (feedAdPlatform == null) {
                    if (nativeAdCallBack != null)
                        nativeAdCallBack.onAdFail(-1, "unsupported platform: " + kuaiShuaAd.platform);
                    return;
                }
                feedAdPlatform
                        .loadAd(activity, adPlcId, kuaiShuaAd, new FeedNativeAdCallBack() {

                            @Override
                            public void onAdCached(TDNativeAd nativeAd) {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onAdCached(nativeAd);
                            }

                            @Override
                            public void onAdShow() {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onAdShow();

                                // adStat states used here: 0 for show, 1 for play complete, 2 for
                                // click and 4 for failure.
                                adStat(0, "");
                            }

                            @Override
                            public void onVideoPlayComplete() {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onVideoPlayComplete();
                                adStat(1, "");
                            }

                            @Override
                            public void onAdClick() {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onAdClick();
                                adStat(2, "");
                            }

                            @Override
                            public void onVideoStartPlay() {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onVideoStartPlay();
                            }

                            @Override
                            public void onAdClose() {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onAdClose();

                                // Closing also tears down the platform object through destroy.
                                destroy();
                            }

                            @Override
                            public void onAdFail(int code, String msg) {
                                if (nativeAdCallBack != null)
                                    nativeAdCallBack.onAdFail(code, msg);
                                // The message uploaded is code and text joined by a dash; for
                                // example, code 3 with "timeout" gives "3-timeout".
                                adStat(4, code + "-" + msg);
                            }
                        });
            }

            @Override
            public void onOtherAd(String fromAD) {

            }

            @Override
            public void onFail(int code, String msg) {
                if (nativeAdCallBack != null)
                    nativeAdCallBack.onAdFail(code, msg);
            }
        });
    }

    /**
     * Sets platId and, for "jw" and "gdt", stores a new platform in object. "tt" only shows a
     * toast, and any other name leaves platId and object unchanged. The value returned is
     * therefore whatever object holds at that point.
     */
    private FeedAdPlatform initView(String adPlat) {
        // adPlat must not be null, because a switch on a null String throws NullPointerException.
        switch (adPlat) {
            case "jw":
                platId = 0;

                object = new JwFeedAd();

                break;
            case "tt":
                platId = 1;

                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();

                break;
            case "gdt":
                platId = 2;

                object = new GdtFeedAd();

                break;
        }
        return (FeedAdPlatform) object;
    }

    /**
     * For platId 0 ("jw"), only failures (state 4) are uploaded, with placement type 1; for any
     * other platId, every state is uploaded with type 5. For example, a "gdt" click uploads type
     * 5, state 2, platId 2.
     */
    void adStat(int state, String msg) {
        int adPlcType;
        switch (platId) {
            case 0:
                adPlcType = 1;
                if (state != 4) return;
                break;
            default:
                adPlcType = 5;
                break;
        }
        // adId is parsed with Integer.parseInt, which throws NumberFormatException if it is not a
        // decimal integer.
        TDSDK.getInstance().uploadSensorData(adPlcId, adPlcType, Integer.parseInt(kuaiShuaAd.adId), state, null, platId, kuaiShuaAd.orderNo, msg);
    }

    public void destroy() {
        // The null check covers calls made before any platform has been created.
        if (object != null)
            ((FeedAdPlatform) object).destroy();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Starts the asynchronous request; results reach the caller only through the callback.
        getPlatInfo();
    }

    public void play() {
        if (object != null)
            ((FeedAdPlatform) object).play();
    }

    public void setNativeAdCallBack(FeedNativeAdCallBack adCallBack) {
        this.nativeAdCallBack = adCallBack;
    }

    public void stop() {
        if (object != null)
            ((FeedAdPlatform) object).stop();
    }
}
