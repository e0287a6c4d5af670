package com.yt.news.func.cpa;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ace.common.app.AppContext;

/**
 * What the app knows of one package's use, kept in preferences: when it was first started for
 * its task (Long.MAX_VALUE before), and how long it was seen in front (ms).
 */
public class PackageUsageStore {
    private static final String PREFS = "cpa_package_usage";
    private static final String KEY_FIRST = "first_usage_";
    private static final String KEY_TOTAL = "total_usage_";

    private final String packageName;
    private final SharedPreferences prefs;

    private PackageUsageStore(String packageName) {
        this.packageName = packageName;
        prefs = AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PackageUsageStore getInstance(String packageName) {
        return new PackageUsageStore(packageName);
    }

    public long getFirstUsageTime() {
        return prefs.getLong(KEY_FIRST + packageName, Long.MAX_VALUE);
    }

    public void setFirstUsageTime(long time) {
        prefs.edit().putLong(KEY_FIRST + packageName, time).apply();
    }

    public void clearFirstUsageTime() {
        prefs.edit().remove(KEY_FIRST + packageName).apply();
    }

    public long getTotalUsageTime() {
        return prefs.getLong(KEY_TOTAL + packageName, 0L);
    }

    public void setTotalUsageTime(long millis) {
        prefs.edit().putLong(KEY_TOTAL + packageName, millis).apply();
    }
}
