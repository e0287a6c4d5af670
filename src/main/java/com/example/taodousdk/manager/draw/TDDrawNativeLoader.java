/*
 * Loads a native ad into the DrawAdView this class extends. loadAd checks the requested count,
 * then getPlatInfo asks TDSDK for ad data. The JSON reply is parsed into an AdInfo2, and initView
 * chooses what to do from its platform name. Only "jw" hands the parsed ad to the parent's loadAd.
 * The callback must be set through setDrawNativeAdCallBack before loadAd, because loadAd returns
 * without doing anything while it is null, and each failure on the way is reported through it.
 */
package com.example.taodousdk.manager.draw;

import android.app.Activity;
import android.widget.Toast;

import com.example.taodousdk.TDAdSlot;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.DrawNativeAdCallBack;
import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.util.ErrorCode;
import com.example.taodousdk.view.draw.DrawAdView;

import org.json.JSONObject;

/**
 * feed视频类
 */
public class TDDrawNativeLoader extends DrawAdView {
    /**
     * Written by initView (0 for "jw", 1 for "tt", 2 for "gdt") and left unchanged for any other
     * platform name.
     */
    private int platId;
    private Activity activity;
    private String adPlcId;
    private int adCount;
    private TDAdSlot tdAdSlot;
    /**
     * Holds the ad parsed from the latest successful request, so initView can pass it on for "jw".
     */
    private AdInfo2 kuaiShuaAd;
    private DrawNativeAdCallBack nativeAdCallBack;

    private TDDrawNativeLoader(Activity activity, TDAdSlot tdAdSlot) {
        super(activity, tdAdSlot);

        this.activity = activity;
        this.tdAdSlot = tdAdSlot;
    }

    public TDDrawNativeLoader(Activity activity, String adPlatformID, int adCount) {
        super(activity, adPlatformID, adCount);
        this.activity = activity;
        this.adPlcId = adPlatformID;
        this.adCount = adCount;
    }

    /**
     * 获取平台信息
     */
    private void getPlatInfo() {
        // Always requests one ad, even when adCount is 2; the result arrives in onSuccess or
        // onFail below.
        TDSDK.getInstance().loadDrawNativeAd(activity, adPlcId, 1, new SdkServiceFactory.RequestCallback() {
            @Override
            public void onSuccess(Object... datas) {
                // The first element must be a JSONObject; any other type throws ClassCastException
                // inside this callback.
                JSONObject data = (JSONObject) datas[0];
                kuaiShuaAd = new AdInfo2();

                kuaiShuaAd.parse(data);

                initView(kuaiShuaAd.platform);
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

    private void initView(String adPlat) {
        // Only "jw" goes on to load. "tt" shows a toast, and "gdt" records platId. Every other
        // platform reports a failure to the caller.
        switch (adPlat) {
            case "jw":
                platId = 0;

                loadNativeAd(kuaiShuaAd);

                break;
            case "tt":
                platId = 1;

                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();
                if (nativeAdCallBack != null)
                    nativeAdCallBack.onAdFail(ErrorCode.PARAM_ERROR, "不支持的广告平台");

                break;
            case "gdt":
                platId = 2;
                if (nativeAdCallBack != null)
                    nativeAdCallBack.onAdFail(ErrorCode.PARAM_ERROR, "不支持的广告平台");

                break;
            default:
                if (nativeAdCallBack != null)
                    nativeAdCallBack.onAdFail(ErrorCode.PARAM_ERROR, "不支持的广告平台");

                break;
        }
    }

    private void loadNativeAd(AdInfo2 kuaiShuaAd) {
        // Passes the parsed ad to the parent view's loadAd.
        super.loadAd(kuaiShuaAd);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // With no callback there is nowhere to report results, so the request is skipped silently.
        if (nativeAdCallBack == null)
            return;
        // Only 1 or 2 ads are accepted; for example, adCount 0 or 3 fails at once with PARAM_ERROR
        // and no request is made.
        if (adCount > 0 && adCount <= 2) {
            getPlatInfo();
        } else {
            nativeAdCallBack.onAdFail(ErrorCode.PARAM_ERROR, "仅支持1~2条广告");
        }
    }

    @Override
    public void setDrawNativeAdCallBack(DrawNativeAdCallBack adCallBack) {
        super.setDrawNativeAdCallBack(adCallBack);
        // Also kept here because the failure paths in this class call it directly.
        this.nativeAdCallBack = adCallBack;
    }

}
