package com.sybeto.admob.config;

import android.os.Environment;

/**
 * Where the module keeps downloaded APKs.
 */
public class ApkConfig {
    public static String APK_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/admob/apk/";
}
