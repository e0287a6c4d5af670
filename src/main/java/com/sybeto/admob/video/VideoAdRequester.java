package com.sybeto.admob.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sybeto.admob.ad.loader.AdDataLoader;
import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.utils.AdReporter;
import com.sybeto.admob.utils.ApkVerifier;
import com.sybeto.admob.utils.DeviceInfoUtils;
import com.sybeto.admob.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a video ad for a slot and plays it in the device's video player.
 */
public class VideoAdRequester {
    private static VideoAdRequester instance;
    private final Context context;

    private VideoAdRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoAdRequester getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAdRequester(context);
        }
        return instance;
    }

    /** Blocking; called off the main thread. */
    public void sendRequest(String adId, String appId, String channelId) {
        Map<String, String> params = new HashMap<>(DeviceInfoUtils.getAdTerInfo(context));
        params.put("adId", adId);
        params.put("appId", appId);
        params.put("channelId", channelId);
        try {
            JsonObject reply = AdDataLoader.post(context, "/admob/ad/video", params);
            if (!"200".equals(reply.get("code").getAsString())) {
                Logger2.w("no video ad: " + reply.get("msg").getAsString());
                return;
            }
            ArrayList<AdInfo> ads = AdDataLoader.parse(reply.getAsJsonObject("data").getAsJsonArray("ads"));
            for (AdInfo ad : ads) {
                if (TextUtils.isEmpty(ad.getVideoUrl())) {
                    continue;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(ad.getVideoUrl()), "video/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ApkVerifier.deviceCanHandleIntent(context, intent)) {
                    context.startActivity(intent);
                    for (String url : ad.getDisplayTracing()) {
                        AdReporter.adDownloadReport(context, ad.getTransactionId(), url, 1);
                    }
                }
                return;
            }
        } catch (Exception e) {
            Logger2.e("video ad failed", e);
        }
    }
}
