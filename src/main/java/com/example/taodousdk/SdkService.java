/*
 * Contract for the SDK's server calls, which TDSDK forwards to on an instance from
 * SdkServiceFactory.create(). The load and report methods take a context, a placement id, a count
 * and a RequestCallback for the result; requestInit and sendDeviceData take a taoId instead.
 * reportStat and uploadSensorData take only their fields and no callback. TDSDK.initSdk calls init
 * only in the app's main process.
 */
package com.example.taodousdk;

import android.content.Context;

import com.example.taodousdk.service.SdkServiceFactory;

import org.json.JSONObject;

public interface SdkService {
    void reportStat(Context context, String taoId, int logType, String e, String er, int nt, String i, String ir);

    void loadSplashAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void requestInit(Context context, String taoId, SdkServiceFactory.RequestCallback callback);

    /**
     * TDSDK.reportAdEvent also sends ad events through this method, putting placement, ad type, ad
     * id, event, extra, platform id, track id and message into these positions.
     */
    void uploadSensorData(String taoId, int adCount, int handType, int fingerNum, JSONObject cooCountTime, int cooDuration, String clickRang, String message);

    void loadRewardAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void sendDeviceData(Context context, String taoId, SdkServiceFactory.RequestCallback callback);

    void loadVideoAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadNaturalAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadDrawNativeAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadFullScreenAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadScreenAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadNativeAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void loadBannerAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void init(Context context);

    void reportErrorData(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void reportLocation(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);

    void reportSensorData(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback);
}
