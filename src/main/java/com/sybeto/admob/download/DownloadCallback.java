package com.sybeto.admob.download;

/**
 * How a DownloadTask tells its manager what happens.
 */
public interface DownloadCallback {
    /** state: 3 started, 5 progress, 1 complete, 2 failed (reason), 4 paused. */
    void onDownloadState(int state, String packageName, int reason);

    void updateDownloadProgress(String packageName, int nowSize, int totalSize);
}
