package com.example.taodousdk.model;

import com.example.taodousdk.TDSDK;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the SDK's own ads as the ad server sends it. Serializable so an activity can get it in
 * its Intent.
 */
public class AdItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Events an ad reports: shown, video played to the end, clicked, failed, closed, installed. */
    public static final int EVENT_SHOW = 0;
    public static final int EVENT_COMPLETE = 1;
    public static final int EVENT_CLICK = 2;
    public static final int EVENT_FAIL = 4;
    public static final int EVENT_CLOSE = 5;
    public static final int EVENT_INSTALLED = 8;

    public int id;
    public String title;
    public String desc;
    public String imageUrl;
    public String landingUrl;
    public String videoUrl;
    /** Video length in seconds. */
    public int duration;
    /** App ads: the package and where its APK is. */
    public String packageName;
    public String apkUrl;
    public String placementId;
    public int adType;
    /** 0 own ads, 1 toutiao, 2 gdt. */
    public int platId;
    public String trackId;

    public AdItem parse(JSONObject json) {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        title = json.optString("title");
        desc = json.optString("desc");
        imageUrl = json.optString("imageUrl");
        landingUrl = json.optString("landingUrl");
        videoUrl = json.optString("videoUrl");
        duration = json.optInt("duration", 15);
        packageName = json.optString("packageName");
        apkUrl = json.optString("apkUrl");
        placementId = json.optString("placementId");
        adType = json.optInt("adType");
        platId = json.optInt("platId");
        trackId = json.optString("trackId");
        return this;
    }

    /** Reports event (EVENT_*) of this ad to the ad server, with msg as its detail. */
    public void reportEvent(int event, String msg) {
        TDSDK.getInstance().reportAdEvent(placementId, adType, id, event, null, platId, trackId, msg);
    }
}
