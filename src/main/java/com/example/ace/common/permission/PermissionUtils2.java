/*
 * Static helpers over the runtime permission API of Android M (API 23); below that level, checks
 * report permissions as granted and requests do nothing.
 */
package com.example.ace.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * 权限相关util
 */

@SuppressWarnings("WeakerAccess")
public class PermissionUtils2 {

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions,
                                          int permissions_Request_Code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, permissions_Request_Code);
        }
    }

    /**
     * Returns null rather than an empty array when nothing is denied or below M, so callers must
     * check for null as well as for length.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> denieds = new ArrayList<>();
            // For a list of two permissions where only the first is granted, the result holds just
            // the second, in the original order.
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denieds.add(permission);
                }
            }
            if (denieds.size() > 0) {
                return denieds.toArray(new String[denieds.size()]);
            }
        }
        return null;
    }

}
