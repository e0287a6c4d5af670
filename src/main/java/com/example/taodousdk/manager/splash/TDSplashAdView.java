/*
 * A LinearLayout that hosts a splash ad. loadAd requests ad data from TDSDK, reads platform,
 * appID, posID, orderNo and adID from the JSON, and initView picks a SplashAdPlatform for "jw" or
 * "gdt". That platform loads into this view and reports back through a wrapper callback. The
 * wrapper forwards each event to the caller's SplashAdCallBack and sends show, click and failure
 * to adState for upload. orderNo, adID and platId are written in loadAd before the platform is
 * loaded, and adState reads them. destroy clears the child views and drops the callback, so later
 * events are no longer forwarded.
 */
package com.example.taodousdk.manager.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.platform.splash.SplashAdPlatform;
import com.example.taodousdk.platform.splash.JwSplashAd;
import com.example.taodousdk.platform.splash.GdtSplashAd;
import com.example.taodousdk.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开屏
 */
public class TDSplashAdView extends LinearLayout {
    private String platform;
    private JSONArray adData;
    private Activity activity;
    private String adPlcID;
    private SplashAdCallBack splashAdCallBack;
    private int platId;
    private String orderNo;
    private int adID;
    /**
     * The container whose layout params this view copies when it is constructed.
     */
    private ViewGroup viewGroup;

    public TDSplashAdView(Activity activity, String adPlcID, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        this.adPlcID = adPlcID;
        // viewGroup must not be null, since its layout params are read right after to give this
        // view the same size.
        this.viewGroup = viewGroup;
        //设置宽高
        setLayoutParams(viewGroup.getLayoutParams());
    }

    /**
     * The local starts as null, so "tt" (toast only) and any unknown name return null; only "jw"
     * and "gdt" return a platform. platId is left unchanged for unknown names.
     */
    private SplashAdPlatform initView(String adPlat) {
        SplashAdPlatform splashAdPlatform = null;
        switch (adPlat) {
            case "jw":
                platId = 0;

                splashAdPlatform = new JwSplashAd();

                break;
            case "tt":
                platId = 1;
                Toast.makeText(activity, "没有穿山甲广告", Toast.LENGTH_SHORT).show();
                break;
            case "gdt":
                platId = 2;
                splashAdPlatform = new GdtSplashAd();
                break;
        }
        return splashAdPlatform;
    }

    /**
     * For platId 0 ("jw"), only failures (state 4) are uploaded; every other platId uploads each
     * state. Placement type is 1 in both branches.
     */
    void adState(int state, String msg) {
        int adPlcType;
        switch (platId) {
            case 0:
                adPlcType = 1;
                if (state != 4) return;
                break;
            default:
                adPlcType = 1;
                break;
        }
        // Uses the orderNo and adID stored by loadAd, so it must only run after a successful
        // parse.
        TDSDK.getInstance().uploadSensorData(adPlcID, adPlcType, adID, state, null, platId, orderNo, msg);
    }

    public void destroy() {
        // Removes all child views and nulls the callback, which turns every forwarding method
        // below into a no-op.
        removeAllViews();
        splashAdCallBack = null;
    }

    public void loadAd() {
        // Requests one ad for this placement; the JSON reply is handled in onSuccess.
        TDSDK.getInstance().loadNaturalAd(activity, adPlcID, 1, new SdkServiceFactory.RequestCallback() {
            @Override
            public void onSuccess(Object... datas) {
                JSONObject data;
                try {
                    data = (JSONObject) datas[0];
                    // getString and getInt throw JSONException when a key is missing or has the
                    // wrong type; this ends in the catch below.
                    platform = data.getString("platform");
                    String appID = data.getString("appID");
                    String posID = data.getString("posID");
                    orderNo = data.getString("orderNo");
                    adID = data.getInt("adID");
                    SplashAdPlatform splashAdPlatform = initView(platform);
                    // No platform was created, so the caller gets code -1 and nothing is loaded.
                    if (splashAdPlatform == null) {
                        if (splashAdCallBack != null)
                            splashAdCallBack.onAdFail(-1, "unsupported platform: " + platform);
                        return;
                    }
                    // Hands the platform this view as its container, along with the ids parsed
                    // above.
                    splashAdPlatform.loadAd(activity, TDSplashAdView.this, appID, posID, platId, orderNo, new SplashAdCallBack() {
                        @Override
                        public void onAdClose() {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdClose();
                        }

                        @Override
                        public void onAdClick() {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdClick();

                            // adState states used here: 2 for click, 0 for show and 4 for failure,
                            // whose message is code and text joined by a dash, for example
                            // "3-timeout".
                            adState(2, "");
                        }

                        @Override
                        public void onAdShow() {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdShow();

                            adState(0, "");
                        }

                        @Override
                        public void onAdFail(int code, String msg) {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdFail(code, msg);

                            adState(4, code + "-" + msg);
                        }

                        @Override
                        public void onAdSkipped() {
                            // Skip, complete and cached events are only forwarded and never
                            // uploaded.
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdSkipped();
                        }

                        @Override
                        public void onAdComplete() {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdComplete();
                        }

                        @Override
                        public void onAdCached() {
                            if (splashAdCallBack != null)
                                splashAdCallBack.onAdCached();
                        }
                    });
                } catch (Exception e) {
                    // A parse or cast failure is only logged, so the caller's callback is not told
                    // and no platform is loaded.
                    LogUtil.logException(e);
                }
            }

            @Override
            public void onOtherAd(String fromAD) {

            }

            @Override
            public void onFail(int code, String msg) {
                // A request failure is forwarded to the caller but never uploaded through adState.
                if (splashAdCallBack != null)
                    splashAdCallBack.onAdFail(code, msg);
            }
        });
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
        // Set this before loadAd, because events that arrive while it is null are dropped.
        this.splashAdCallBack = callBack;
    }

}
