package com.yt.news.func.cpa;

import android.support.annotation.Keep;

/** Where to download a task's package. */
@Keep
public class DownloadResponse {
    private String apkUrl;

    public String getApkUrl() {
        return apkUrl;
    }
}
