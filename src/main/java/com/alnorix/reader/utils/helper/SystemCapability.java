/*
 * Answers whether the app can write external storage and caches each answer by name in a
 * synchronized map for the process lifetime. On devices at API 23 or higher running an app that
 * targets 23 or higher, it asks the system for the runtime grant; otherwise it only checks whether
 * the permission is declared in the app's manifest, as granted at install. Once cached, a later
 * grant or revocation is not seen.
 */
package com.alnorix.reader.utils.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.alnorix.base.info.BuildInfos;
import com.annimon.stream.Stream;

public final class SystemCapability {
    /**
     * Android API levels for the releases in their names, for example 14 for 4.0 and 23 for 6.0.
     */
    public static final int SYS_VERSION_CODE_40 = 14, SYS_VERSION_CODE_41 = 16;
    public static final int SYS_VERSION_CODE_44 = 19, SYS_VERSION_CODE_50 = 21;
    public static final int SYS_VERSION_CODE_51 = 22, SYS_VERSION_CODE_60 = 23;
    public static final int SYS_VERSION_CODE_70 = 24, SYS_VERSION_CODE_71 = 25;
    private static final String CAP_ACCESS_EXT_STORAGE = "ext-storage";
    /**
     * Keyed by capability name; access goes through getCache and setCache, which lock on this map.
     */
    private static final ArrayMap<String, Boolean> mCaches = new ArrayMap<>(15);

    public static boolean haveAccessExtStorage(Context context) {
        // A null result means not yet computed; two threads may both compute and store the same
        // answer.
        Boolean result = getCache(CAP_ACCESS_EXT_STORAGE);
        if (result != null) {
            return result;
        }
        result = hasDangerousPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setCache(CAP_ACCESS_EXT_STORAGE, result);
        return result;
    }

    private static Boolean getCache(String name) {
        Boolean result;
        synchronized (mCaches) {
            result = mCaches.get(name);
        }
        return result;
    }

    private static void setCache(String name, boolean val) {
        synchronized (mCaches) {
            mCaches.put(name, val);
        }
    }

    // priv method

    @SuppressLint("NewApi")
    private static boolean hasDangerousPermission(Context context, String permName) {
        // checkSelfPermission exists only from API 23, which useDynamicPermission guarantees,
        // hence the NewApi suppression.
        if (useDynamicPermission(context)) {
            return context.checkSelfPermission(permName) == PackageManager.PERMISSION_GRANTED;
        } else {
            return hasNormalPermission(context, permName);
        }
    }

    private static boolean useDynamicPermission(Context context) {
        // 系统终端是否支持
        if (BuildInfos.getSDKCode() < Build.VERSION_CODES.M) {
            // For example, a device at API 22 always uses the manifest check, whatever the app
            // targets.
            return false;
        }

        // app目标是否支持
        return HostAppInfo.getTargetSDK(context) >= Build.VERSION_CODES.M;
    }

    private static boolean hasNormalPermission(Context context, String permName) {
        String[] permArray = HostAppInfo.getPermissions(context);
        // No readable permission list counts as not granted.
        if (permArray == null) {
            return false;
        }

        // Exact string match against each declared permission name.
        return Stream.of(permArray)
                .anyMatch(k -> k.equals(permName));
    }

}
