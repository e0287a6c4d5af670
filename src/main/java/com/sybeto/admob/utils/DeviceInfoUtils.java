package com.sybeto.admob.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device as ad requests describe it, and its network.
 */
public class DeviceInfoUtils {
    public static final byte NET_MOBILE = 1;
    public static final byte NET_WIFI = 3;
    public static final byte NET_NONE = 4;

    private static final Map<String, String> terInfo = new LinkedHashMap<>();

    /** Collects the terminal info (model, OS, screen, android id) once. */
    public static synchronized Map<String, String> getAdTerInfo(Context context) {
        if (terInfo.isEmpty()) {
            terInfo.put("model", Build.MODEL);
            terInfo.put("brand", Build.BRAND);
            terInfo.put("os", String.valueOf(Build.VERSION.SDK_INT));
            terInfo.put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                    + context.getResources().getDisplayMetrics().heightPixels);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            terInfo.put("androidId", androidId == null ? "" : androidId);
        }
        terInfo.put("net", String.valueOf(getNetworkType(context)));
        return new LinkedHashMap<>(terInfo);
    }

    public static byte getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
