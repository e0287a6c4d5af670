package com.example.taodousdk.i;

import android.content.Context;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.image.ImageLoader2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the newest ads the server sent (at most SdkConstants.cacheLimit when the server set one)
 * in the SDK's preferences and fetches their images ahead.
 */
public class CacheHelper {
    private static final String PREFS = "taodou_ad_cache";

    public static void cacheAds(Context context, JSONArray ads) {
        if (ads == null) {
            return;
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            if (SdkConstants.cacheLimit > 0 && kept.length() >= SdkConstants.cacheLimit) {
                break;
            }
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                kept.put(ad);
                ImageLoader2.loadBitmap(ad.optString("imageUrl"), null);
            }
        }
        context.getSharedPreferences(PREFS, 0).edit().putString("ads", kept.toString()).apply();
    }
}
