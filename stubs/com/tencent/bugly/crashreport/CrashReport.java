// Stand-in for Bugly crash reporting (com.tencent.bugly), dropped from the build: crash reporting
// is a service not rebuilt here. Plain no-op stand-in.
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void postCatchedException(Throwable thr) {
    }

    public static void setUserId(String userId) {
    }
}
