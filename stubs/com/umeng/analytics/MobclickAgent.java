// Stand-in for Umeng analytics (com.umeng.analytics), dropped from the build: analytics is a
// service not rebuilt here. Plain no-op stand-in.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable e) {
    }
}
