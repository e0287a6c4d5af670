/*
 * Process-wide mutable SDK state held in static fields: server endpoint strings, device
 * identifiers that start empty, sampling settings, a map from ad id to ApiSession and a map from
 * integer key to AdHandler. getSession, hasSession and removeSession work on sessionCache.
 * getSession looks sessions up but never stores them, so callers must put new sessions into the
 * map themselves.
 */
package com.example.taodousdk;

import com.example.taodousdk.ad.AdHandler;
import com.example.taodousdk.core.ApiSession;

import java.util.HashMap;

public class SdkConstants {
    public static int cacheLimit = 0;
    public static int maxRetries = 0;
    public static String downloadTag = "downLoad";
    public static double sampleRate = 0.1d;
    public static double reportRate = 0.1d;
    public static float ratioX;
    public static float ratioY;
    public static float ratioZ;
    public static String deviceId = "";
    public static String oaid = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static String ipAddress = "";
    public static HashMap<String, ApiSession> sessionCache = new HashMap<>();
    public static HashMap<Integer, AdHandler> adHandlerMap = new HashMap<>();
    private static String apiBaseUrl = "https://api.adsdk.example/1_0_0";
    private static String jhApiBaseUrl = "https://api.adsdk.example/jhsdk_1_0_0";
    /**
     * Each endpoint string is concatenated once when the class loads. The private bases are
     * declared above them so they are already set; a base declared below would still be null and
     * give "null" followed by the path.
     */
    public static String initUrl = apiBaseUrl + "/ReqInit";
    public static String deviceDataUrl = apiBaseUrl + "/deviceData";
    public static String splashAdUrl = apiBaseUrl + "/ReqSplashAd";
    public static String fullScreenAdUrl = apiBaseUrl + "/ReqFullScreenAd";
    public static String rewardAdUrl = apiBaseUrl + "/ReqRewardAd";
    public static String naturalAdUrl = apiBaseUrl + "/ReqNaturalAd";
    public static String drawNativeAdUrl = apiBaseUrl + "/ReqDrawNativeAd";
    public static String screenAdUrl = apiBaseUrl + "/ReqScreenAd";
    public static String bannerAdUrl = apiBaseUrl + "/ReqBannerAd";
    public static String statAdUrl = apiBaseUrl + "/StatAd";
    public static String errorDataUrl = apiBaseUrl + "/UploadErrorData";
    public static String loadTimeUrl = apiBaseUrl + "/UploadLoadFileTime";
    public static String locationUrl = apiBaseUrl + "/UploadLocationMsg";
    public static String sensorUrl = apiBaseUrl + "/UploadSensorMsg";
    public static String getSplashAdUrl = jhApiBaseUrl + "/GetSplashAd";
    public static String getFullVideoAdUrl = jhApiBaseUrl + "/GetFullVideoAd";
    public static String getRewardVideoAdUrl = jhApiBaseUrl + "/GetRewardVideoAd";
    public static String getNativeAdUrl = jhApiBaseUrl + "/GetNativeAd";
    public static String getDrawNativeAdUrl = jhApiBaseUrl + "/GetDrawNativeAd";
    public static String getScreenAdUrl = jhApiBaseUrl + "/GetScreenAd";
    public static String getBannerAdUrl = jhApiBaseUrl + "/GetBannerAd";
    public static String threeReportUrl = apiBaseUrl + "/ReqRewardAd/threeReport";
    public static String sdkVersion = SdkBuildConfig.VERSION_NAME;
    public static int platformType = 1;

    /**
     * Example: for an id absent from sessionCache, each call returns a new ApiSession(aid), and
     * hasSession(aid) stays false until someone puts that session into the map.
     */
    public static ApiSession getSession(String aid) {
        if (sessionCache.containsKey(aid)) {
            return sessionCache.get(aid);
        }
        ApiSession session = new ApiSession(aid);
        return session;
    }

    public static boolean hasSession(String aid) {
        return sessionCache.containsKey(aid);
    }

    /**
     * Does nothing for an id that has no session.
     */
    public static void removeSession(String aid) {
        if (sessionCache.containsKey(aid)) {
            sessionCache.remove(aid);
        }
    }
}
