package com.example.taodousdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads an ad's APK once: while it runs it sits in SdkConstants.sessionCache under its
 * address, so a second start for the same APK is ignored.
 */
public class ApiSession {

    public interface DownloadCallback {
        /** filePath is the APK, or null when the download failed. */
        void onComplete(String filePath);
    }

    private final String apkUrl;
    private DownloadCallback callback;

    public ApiSession(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void start(final Context context, final int adId) {
        synchronized (SdkConstants.class) {
            if (SdkConstants.hasSession(apkUrl)) {
                return;
            }
            SdkConstants.sessionCache.put(apkUrl, this);
        }
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    byte[] apk = TDSDK.getHttpClient(app).download(apkUrl);
                    File dir = new File(app.getCacheDir(), SdkConstants.downloadTag);
                    dir.mkdirs();
                    File file = new File(dir, "ad_" + adId + ".apk");
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(apk);
                    }
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                final String result = path;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SdkConstants.removeSession(apkUrl);
                        if (callback != null) {
                            callback.onComplete(result);
                        }
                    }
                });
            }
        }).start();
    }
}
