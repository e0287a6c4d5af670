package com.alnorix.reader.utils.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the app the reader runs in. */
public class HostAppInfo {

    public static String getPkgName(Context context) {
        return context.getPackageName();
    }

    public static int getTargetSDK(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** The permissions the app asks for; null when the system cannot tell. */
    public static String[] getPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
