package com.sybeto.admob.utils;

import android.content.Context;

import com.sybeto.admob.config.ApkConfig;

import java.io.File;

/**
 * Where a package's APK and its download in progress are kept, and small saved values.
 */
public class ApkPathUtils {

    public static String setAPKFilePath(String packageName, int version) {
        return ApkConfig.APK_DIR_PATH + packageName + "_" + version + ".apk";
    }

    public static String getTmpDownloadFile(String packageName, int version) {
        new File(ApkConfig.APK_DIR_PATH).mkdirs();
        return ApkConfig.APK_DIR_PATH + packageName + "_" + version + ".tmp";
    }

    /** Deletes the APKs of an installed package. */
    public static void getNewInstallDelete(String packageName) {
        File[] files = new File(ApkConfig.APK_DIR_PATH).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(packageName + "_") && file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /** Deletes the files in dir made more than days ago. */
    public static void deleteApkFilesByCreateTime(File dir, int days) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long limit = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < limit) {
                file.delete();
            }
        }
    }

    public static void keepInfoLoc(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getInfoLoc(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }
}
