package com.example.taodousdk.util;

import android.util.Log;

import com.example.taodousdk.SdkBuildConfig;

/**
 * The SDK's log: debug lines only in a debug build of the SDK, info and errors always.
 */
public class LogUtil {
    private static final String TAG = "taodou";

    public static void debug(String tag, String msg) {
        if (SdkBuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
