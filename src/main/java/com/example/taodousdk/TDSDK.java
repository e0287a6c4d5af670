/*
 * Process-wide entry point of the ad SDK. getInstance creates one TDSDK and its SdkService, and
 * most public methods forward their arguments unchanged to that service; the two Ads requests
 * instead go to SdkServiceFactory.requestAds. initSdk must run before anything that needs the
 * application, such as getHttpClient. It checks and stores the application and credentials, starts
 * the service in the main process only, and starts the manager, image loader, receivers and
 * AppInitializer in every process. The HTTP client is built on first use and reused after that.
 */
package com.example.taodousdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.core.DefaultInterceptor;
import com.example.taodousdk.core.SdkManager;
import com.example.taodousdk.http.HttpClient;
import com.example.taodousdk.receiver.ReceiverRegistrar;

import java.util.List;

import org.json.JSONObject;

public class TDSDK {
    private static TDSDK sInstance;
    /**
     * Built lazily by getHttpClient and kept for later calls.
     */
    private HttpClient httpClient;
    private SdkService sdkService;
    public Application application = null;
    /**
     * appId and appKey start empty and are filled only by initSdk, which rejects empty values.
     */
    public String appId = "";
    public String appKey = "";
    /**
     * Set from the application in initSdk; null until then.
     */
    public String packageName;
    /**
     * Bound to the main looper at construction, so runnables posted to it run on the UI thread
     * whatever thread posts them.
     */
    public Handler mainHandlerInner = new Handler(Looper.getMainLooper());
    public AdItem eventReporter = null;
    /**
     * The ad whose app is being downloaded; the package receivers report its install.
     */
    public AdItem pendingInstallAd = null;

    private HttpClient createHttpClient() {
        // Uses the application stored by initSdk, which is null before that call. Every request
        // passes through a DefaultInterceptor.
        return new HttpClient.HttpClientBuilder(this.application).setTimeout(10).addInterceptor(new DefaultInterceptor()).build();
    }

    public static HttpClient getHttpClient(Context context) {
        // The first call builds the client and stores it on the singleton; later calls return the
        // same client.
        if (getInstance().httpClient == null) {
            TDSDK instance = getInstance();
            instance.httpClient = getInstance().createHttpClient();
        }
        return getInstance().httpClient;
    }

    private String getCurrentProcessName(Context context) {
        // Returns the name of the process with this pid, or null when the list is null or has no
        // match. An app's main process is named after its package, and a secondary process has a
        // name such as pkg:remote.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }

    public static TDSDK getInstance() {
        // The class lock makes concurrent first calls create a single instance. sdkService is set
        // before the lock is released, so the forwarding methods see the service from
        // SdkServiceFactory.create().
        synchronized (TDSDK.class) {
            if (sInstance == null) {
                sInstance = new TDSDK();
                sInstance.sdkService = SdkServiceFactory.create();
            }
        }
        return sInstance;
    }

    public void loadRewardAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        // The load methods pass context, placement id, count and callback through unchanged; the
        // service decides what is fetched and when the callback fires.
        this.sdkService.loadRewardAd(context, placementId, adCount, callback);
    }

    public void loadVideoAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadVideoAd(context, placementId, adCount, callback);
    }

    public void loadNaturalAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadNaturalAd(context, placementId, adCount, callback);
    }

    public void loadDrawNativeAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadDrawNativeAd(context, placementId, adCount, callback);
    }

    public void loadFullScreenAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadFullScreenAd(context, placementId, adCount, callback);
    }

    public void loadScreenAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadScreenAd(context, placementId, adCount, callback);
    }

    public void loadNativeAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadNativeAd(context, placementId, adCount, callback);
    }

    public void loadBannerAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadBannerAd(context, placementId, adCount, callback);
    }

    /**
     * The four request methods below ask the ad server for a placement's platform (Info) or for
     * the SDK's own ads at it (Ads).
     */
    public void requestBannerInfo(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadBannerAd(context, placementId, adCount, callback);
    }

    public void requestBannerAds(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        // Unlike the Info variants, which go through the service like loadBannerAd and
        // loadRewardAd, the Ads variants post straight to the matching SdkConstants endpoint
        // through SdkServiceFactory.requestAds.
        SdkServiceFactory.requestAds(context, SdkConstants.bannerAdUrl, placementId, adCount, callback);
    }

    public void requestRewardInfo(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadRewardAd(context, placementId, adCount, callback);
    }

    public void requestRewardAds(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        SdkServiceFactory.requestAds(context, SdkConstants.rewardAdUrl, placementId, adCount, callback);
    }

    public void reportErrorData(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.reportErrorData(context, placementId, adCount, callback);
    }

    public void reportLocation(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.reportLocation(context, placementId, adCount, callback);
    }

    public void reportSensorData(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.reportSensorData(context, placementId, adCount, callback);
    }

    public void loadSplashAd(Context context, String placementId, int adCount, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.loadSplashAd(context, placementId, adCount, callback);
    }

    public void requestInit(Context context, String taoId, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.requestInit(context, taoId, callback);
    }

    public void sendDeviceData(Context context, String taoId, SdkServiceFactory.RequestCallback callback) {
        this.sdkService.sendDeviceData(context, taoId, callback);
    }

    public void uploadSensorData(String taoId, int adCount, int handType, int fingerNum, JSONObject cooCountTime, int cooDuration, String clickRang, String message) {
        this.sdkService.uploadSensorData(taoId, adCount, handType, fingerNum, cooCountTime, cooDuration, clickRang, message);
    }

    /**
     * Reports an ad event (AdItem.EVENT_*); same shape as uploadSensorData.
     */
    public void reportAdEvent(String placementId, int adType, int adId, int event, JSONObject extra, int platId, String trackId, String msg) {
        // Argument positions map onto uploadSensorData's taoId, adCount, handType, fingerNum,
        // cooCountTime, cooDuration, clickRang and message.
        this.sdkService.uploadSensorData(placementId, adType, adId, event, extra, platId, trackId, msg);
    }

    public void reportStat(Context context, String taoId, int logType, String e, String er, int nt, String i, String ir) {
        this.sdkService.reportStat(context, taoId, logType, e, er, nt, i, ir);
    }

    public void initSdk(Application application, String appId, String appKey) {
        // Each check throws a RuntimeException before any field is written, so a bad call leaves
        // earlier settings untouched.
        if (application == null) {
            throw new RuntimeException("the context is null !!");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("appid must not be empty !!");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("appKey must not be empty !!");
        }
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        this.packageName = this.application.getPackageName();
        // The service is only initialised in the app's main process.
        if (application.getPackageName().equals(getCurrentProcessName(application))) {
            // Example: in a process named pkg:remote the names differ and this init is skipped,
            // but the four calls below still run there.
            this.sdkService.init(application);
        }
        // These run in every process, after the stored fields have been set.
        SdkManager.getInstance().init(this.application);
        ImageLoader2.init(this.application);
        ReceiverRegistrar.register();
        AppInitializer.init(this.application);
    }
}
