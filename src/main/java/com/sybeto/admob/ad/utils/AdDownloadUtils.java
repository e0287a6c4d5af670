package com.sybeto.admob.ad.utils;

import android.content.Context;
import android.net.Uri;

import com.sybeto.admob.ad.loader.AdDataLoader;

/**
 * Addresses on the ad server for download reports.
 */
public class AdDownloadUtils {
    /** The report address of a download step (type) of an app ad from a banner. */
    public static String buildBTReportUrl(Context context, int type, String appName, String downloadUrl, String appKey, String logId) {
        return Uri.parse(AdDataLoader.serverUrl(context) + "/admob/track").buildUpon()
                .appendQueryParameter("step", String.valueOf(type))
                .appendQueryParameter("app", appName == null ? "" : appName)
                .appendQueryParameter("url", downloadUrl == null ? "" : downloadUrl)
                .appendQueryParameter("key", appKey == null ? "" : appKey)
                .appendQueryParameter("log", logId == null ? "" : logId)
                .build().toString();
    }
}
