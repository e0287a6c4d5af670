package com.sybeto.admob.utils;

import android.util.Log;

/**
 * The ad module's log.
 */
public class Logger2 {
    private static final String TAG = "admob";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
