package com.yt.news.func;

import android.os.Build;
import android.util.Log;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports exceptions the app caught and survived: logs them and uploads the stack trace to the
 * server (/qpp/app/catch/crash) on the thread pool.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    static final String PATH = "/qpp/app/catch/crash";

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    private CrashReporter() {
    }

    public void handleCatch(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, "caught", throwable);
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        final Map<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(throwable));
        params.put("stack", trace.toString());
        params.put("device", Build.MODEL + "/" + Build.VERSION.SDK_INT);
        params.put("version", String.valueOf(CommonUtil.getVer()));
        try {
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpClient.executePost(HttpClient.getBASE_URL() + PATH, params);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "upload failed", e);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "upload not started", e);
        }
    }
}
