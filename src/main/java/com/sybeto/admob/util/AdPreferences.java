package com.sybeto.admob.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings: how many pre-downloads finished and when the first of them did.
 */
public class AdPreferences {
    private static AdPreferences instance;
    private final SharedPreferences prefs;

    private AdPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("admob_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context);
        }
        return instance;
    }

    public int getAdPreHasDown() {
        return prefs.getInt("pre_has_down", 0);
    }

    public void saveAdPreHasDown(int count) {
        prefs.edit().putInt("pre_has_down", count).apply();
    }

    public void saveAdPreDownLastTime(long time) {
        prefs.edit().putLong("pre_down_last_time", time).apply();
    }
}
