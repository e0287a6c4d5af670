package com.sybeto.admob.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.zip.ZipFile;

public class ApkVerifier {
    /** True when path is a whole APK: a zip holding a manifest. */
    public static boolean apkChecker(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try (ZipFile zip = new ZipFile(file)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
