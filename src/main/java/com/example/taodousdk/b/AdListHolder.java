package com.example.taodousdk.b;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * Carries a list of ads in an Intent extra; JSONArray is not Serializable, so its text is kept.
 */
public class AdListHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adsJson = "[]";

    public JSONArray getAds() {
        try {
            return new JSONArray(adsJson);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void setAds(JSONArray ads) {
        adsJson = ads == null ? "[]" : ads.toString();
    }
}
