package com.yt.news.report;

import com.tencent.bugly.crashreport.CrashReport;

/** Reports errors the app caught and lived through to the crash service. */
public class ErrorReporter {

    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void report(RuntimeException e) {
        CrashReport.postCatchedException(e);
    }
}
