package com.example.ace.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.ace.common.app.AppContext;

/** The app's default preferences. */
public class SharedPrefsUtil {

    private static SharedPrefsUtil instance;

    public static synchronized SharedPrefsUtil getInstance() {
        if (instance == null) {
            instance = new SharedPrefsUtil();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
    }

    /** 0 when unset. */
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
