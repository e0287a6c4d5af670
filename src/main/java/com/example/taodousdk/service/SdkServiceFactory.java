package com.example.taodousdk.service;

import android.content.Context;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.SdkService;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.ErrorCode;
import com.example.taodousdk.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the SdkService that talks to the ad server. Requests run on the SDK's own threads and
 * every callback comes back on the main thread. A placement's platform (load*Ad) comes from the
 * aggregation paths (jhsdk); the SDK's own ads (requestAds) from the Req* paths.
 */
public class SdkServiceFactory {

    /** The answer to one request: data is a JSONObject (placement info) or a JSONArray (ads). */
    public interface RequestCallback {
        void onSuccess(Object... data);

        void onFail(int code, String msg);

        /** The placement is served by another platform, named by fromAD. */
        void onOtherAd(String fromAD);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static SdkService create() {
        return new ServerSdkService();
    }

    /** Asks the ad server at url for up to count of the placement's own ads (a JSONArray). */
    public static void requestAds(Context context, String url, String placementId, int count, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("placementId", placementId);
        params.put("count", String.valueOf(count));
        post(context, url, params, callback);
    }

    static void post(final Context context, final String url, final Map<String, String> params, final RequestCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                Object data = null;
                try {
                    JSONObject reply = TDSDK.getHttpClient(context).post(url, params);
                    code = reply.optInt("code", -1);
                    msg = reply.optString("msg");
                    data = reply.isNull("data") ? null : reply.opt("data");
                } catch (Exception e) {
                    LogUtil.info("taodou", url + ": " + e);
                    code = ErrorCode.NETWORK_ERROR;
                    msg = "网络异常";
                }
                final int finalCode = code == 200 && data == null ? ErrorCode.NO_AD : code;
                final String finalMsg = msg;
                final Object finalData = data;
                if (callback == null) {
                    return;
                }
                TDSDK.getInstance().mainHandlerInner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode != 200) {
                            callback.onFail(finalCode, finalMsg);
                        } else if (finalData instanceof JSONArray && ((JSONArray) finalData).length() == 0) {
                            callback.onFail(ErrorCode.NO_AD, "暂无广告");
                        } else {
                            callback.onSuccess(finalData);
                        }
                    }
                });
            }
        });
    }

    private static Map<String, String> placement(String placementId, int adCount) {
        Map<String, String> params = new HashMap<>();
        params.put("placementId", placementId);
        params.put("count", String.valueOf(adCount));
        return params;
    }

    private static class ServerSdkService implements SdkService {

        @Override
        public void init(final Context context) {
            requestInit(context, TDSDK.getInstance().appId, new RequestCallback() {
                @Override
                public void onSuccess(Object... data) {
                    JSONObject config = (JSONObject) data[0];
                    SdkConstants.cacheLimit = config.optInt("cacheLimit", SdkConstants.cacheLimit);
                    SdkConstants.maxRetries = config.optInt("maxRetries", SdkConstants.maxRetries);
                    SdkConstants.sampleRate = config.optDouble("sampleRate", SdkConstants.sampleRate);
                    SdkConstants.reportRate = config.optDouble("reportRate", SdkConstants.reportRate);
                    sendDeviceData(context, TDSDK.getInstance().appId, null);
                }

                @Override
                public void onFail(int code, String msg) {
                    LogUtil.info("taodou", "init failed: " + code + " " + msg);
                }

                @Override
                public void onOtherAd(String fromAD) {
                }
            });
        }

        @Override
        public void requestInit(Context context, String taoId, RequestCallback callback) {
            post(context, SdkConstants.initUrl, new HashMap<String, String>(), callback);
        }

        @Override
        public void sendDeviceData(Context context, String taoId, RequestCallback callback) {
            Map<String, String> params = new HashMap<>();
            params.put("model", android.os.Build.MODEL);
            params.put("brand", android.os.Build.BRAND);
            params.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
            params.put("ip", SdkConstants.ipAddress);
            params.put("mac", SdkConstants.macAddress);
            post(context, SdkConstants.deviceDataUrl, params, callback);
        }

        @Override
        public void loadSplashAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getSplashAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadRewardAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getRewardVideoAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadVideoAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getFullVideoAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadFullScreenAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getFullVideoAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadNaturalAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getNativeAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadNativeAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getNativeAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadDrawNativeAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getDrawNativeAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadScreenAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getScreenAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void loadBannerAd(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.getBannerAdUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void reportErrorData(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.errorDataUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void reportLocation(Context context, String placementId, int adCount, RequestCallback callback) {
            post(context, SdkConstants.locationUrl, placement(placementId, adCount), callback);
        }

        @Override
        public void reportSensorData(Context context, String placementId, int adCount, RequestCallback callback) {
            Map<String, String> params = placement(placementId, adCount);
            params.put("x", String.valueOf(SdkConstants.ratioX));
            params.put("y", String.valueOf(SdkConstants.ratioY));
            params.put("z", String.valueOf(SdkConstants.ratioZ));
            post(context, SdkConstants.sensorUrl, params, callback);
        }

        /** An ad event: placement, ad type, ad id, event (AdItem.EVENT_*), extra, platform, track id, detail. */
        @Override
        public void uploadSensorData(String placementId, int adType, int adId, int event, JSONObject extra,
                                     int platId, String trackId, String msg) {
            Map<String, String> params = new HashMap<>();
            params.put("placementId", placementId);
            params.put("adType", String.valueOf(adType));
            params.put("adId", String.valueOf(adId));
            params.put("event", String.valueOf(event));
            params.put("platId", String.valueOf(platId));
            params.put("trackId", trackId);
            params.put("msg", msg);
            if (extra != null) {
                params.put("extra", extra.toString());
            }
            post(TDSDK.getInstance().application, SdkConstants.statAdUrl, params, null);
        }

        @Override
        public void reportStat(Context context, String taoId, int logType, String e, String er, int nt, String i, String ir) {
            Map<String, String> params = new HashMap<>();
            params.put("placementId", taoId);
            params.put("logType", String.valueOf(logType));
            params.put("e", e);
            params.put("er", er);
            params.put("nt", String.valueOf(nt));
            params.put("i", i);
            params.put("ir", ir);
            post(context, SdkConstants.threeReportUrl, params, null);
        }
    }
}
