package com.example.ace.common.util;

import android.app.Activity;
import android.view.WindowManager;

import java.util.Locale;

/** Status bar helpers; see CommonUtil. */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return CommonUtil.getStatusBarHeight();
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        CommonUtil.setWindowStatusBarColor(activity, colorRes);
    }

    /** light: a light bar with dark text and icons. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        CommonUtil.setWindowStatusBarTextColor(activity, light);
    }

    /** Lets the content draw under a translucent status bar; null (no host activity) does nothing. */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** A VIP has no requirement left to meet. */
    public static boolean isVip(String vipRequirement) {
        return CommonUtil.isNull(vipRequirement);
    }

    /** Seconds as "mm:ss", or "H:mm:ss" from an hour up. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
