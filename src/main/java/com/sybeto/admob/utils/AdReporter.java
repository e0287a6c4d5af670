package com.sybeto.admob.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sybeto.admob.ad.loader.AdDataLoader;
import com.sybeto.admob.download.executor.DownloadExecutor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls an ad's tracking addresses (download, install, deeplink, app start) and reports the
 * module's own problems to the ad server, off the main thread.
 */
public class AdReporter {
    /** type: 3 download started, 4 downloaded, 5 installed. */
    public static void adDownloadReport(Context context, String transactionId, String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        get(Uri.parse(url).buildUpon().appendQueryParameter("trn", transactionId == null ? "" : transactionId)
                .appendQueryParameter("type", String.valueOf(type)).build().toString());
    }

    public static void adStartAppReport(Context context, String transactionId, List<String> urls) {
        for (String url : urls) {
            adDownloadReport(context, transactionId, url, 6);
        }
    }

    public static void adDeeplinkReport(Context context, List<String> urls, String transactionId) {
        for (String url : urls) {
            adDownloadReport(context, transactionId, url, 7);
        }
    }

    /** A problem of the module: type (8 no network/storage, 9 APK gone), detail and code. */
    public static void reportOurServer(final Context context, int type, String msg, int code) {
        final Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("msg", msg);
        params.put("code", String.valueOf(code));
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdDataLoader.post(context, "/admob/report", params);
                } catch (Exception e) {
                    Logger2.w("report failed: " + e);
                }
            }
        });
    }

    private static void get(final String url) {
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Logger2.w("tracking failed: " + url + " " + e);
                }
            }
        });
    }
}
