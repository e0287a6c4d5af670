package com.example.ace.common.util;

import android.util.Log;

/** Debug log lines under one tag. */
public class LogUtil {

    private static final String TAG = "news";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
