package com.example.taodousdk.model;

import org.json.JSONObject;

/**
 * Where a placement's ad comes from, as the ad server's aggregation answers it: the platform
 * ("jw" the SDK's own ads, "gdt", "tt") and that platform's app and position ids.
 */
public class AdInfo2 {
    /** The placement's record id on the server (a decimal number). */
    public String id;
    /** The ad's id (a decimal number). */
    public String adId;
    public String placementId;
    public String platform;
    public String appId;
    public String posId;
    public String orderNo;
    public String trackId;

    public AdInfo2 parse(JSONObject json) {
        if (json == null) {
            return this;
        }
        id = json.optString("id", "0");
        adId = json.optString("adID", "0");
        placementId = json.optString("placementId");
        platform = json.optString("platform");
        appId = json.optString("appID");
        posId = json.optString("posID");
        orderNo = json.optString("orderNo");
        trackId = json.optString("trackId");
        return this;
    }
}
