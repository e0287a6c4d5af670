// Stand-in for AndroidUtilCode (com.blankj.utilcode): device facts.
package com.blankj.utilcode.util;

import java.io.File;

public final class DeviceUtils {
    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/vendor/bin/"};

    private DeviceUtils() {
    }

    /** Rooted when an su binary lies in one of Android's system binary folders. */
    public static boolean isDeviceRooted() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
