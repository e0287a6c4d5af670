/*
 * Base download listener that logs every callback at debug level; CpaTask subclasses it and calls
 * super, so the logs stay.
 */
package com.yt.news.func.cpa;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadListener extends FileDownloadListener {
    public static final String TAG = DownloadListener.class.getSimpleName();

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.d(TAG, "pending() called with: task = [" + task + "], soFarBytes = [" + soFarBytes + "], totalBytes = [" + totalBytes + "]");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.d(TAG, "progress() called with: task = [" + task + "], soFarBytes = [" + soFarBytes + "], totalBytes = [" + totalBytes + "]");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        Log.d(TAG, "completed() called with: task = [" + task + "]");
    }

    /**
     * CpaTask does not override paused, so a pause only logs and leaves the dialog text as it was.
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.d(TAG, "paused() called with: task = [" + task + "], soFarBytes = [" + soFarBytes + "], totalBytes = [" + totalBytes + "]");
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        Log.d(TAG, "error() called with: task = [" + task + "], e = [" + e + "]");
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        Log.d(TAG, "warn() called with: task = [" + task + "]");
    }
}
