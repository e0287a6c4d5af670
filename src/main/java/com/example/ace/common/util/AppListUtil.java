package com.example.ace.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.example.ace.common.app.AppContext;

import java.util.ArrayList;
import java.util.List;

/** Device ids and the installed packages. */
public class AppListUtil {

    /** The device IMEI, "" when the system withholds it (no permission, or Android 10 and up). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getInstance().getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The package names of all installed packages. */
    public static List<String> getInstalledlist() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : AppContext.getInstance().getContext().getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
