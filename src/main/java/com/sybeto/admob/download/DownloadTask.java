package com.sybeto.admob.download;

import com.sybeto.admob.download.executor.DownloadExecutor;
import com.sybeto.admob.utils.ApkPathUtils;
import com.sybeto.admob.utils.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One app download: into the package's temporary file, resumed from what is already there.
 * States: 0 new, 3 running, 1 complete, 2 failed, 4 paused.
 */
public class DownloadTask {
    /** Failure reasons: the connection broke, or the server refused the file. */
    public static final int REASON_IO = 8194;
    public static final int REASON_HTTP = 8195;

    public DownloadInfo downloadInfo;
    public volatile int gameDownloadState;
    public int progress;
    private volatile boolean backgroundTask;
    private volatile boolean userPause;
    private volatile boolean pauseRequested;
    private Runnable downloadRunnable;

    public DownloadTask(DownloadInfo info) {
        this.downloadInfo = info;
    }

    public boolean isBackgroundTask() {
        return backgroundTask;
    }

    public void setBackgroundTaskFlag(boolean background) {
        this.backgroundTask = background;
    }

    public boolean isUserPause() {
        return userPause;
    }

    /** Pauses the running download; byUser is false when the manager pauses a background task. */
    public void pauseTask(boolean byUser) {
        userPause = byUser;
        pauseRequested = true;
    }

    public void resetDownloadRunnable() {
        downloadRunnable = null;
    }

    /** Starts over with a new version of the app. */
    public void resetTask(DownloadInfo info) {
        new File(ApkPathUtils.getTmpDownloadFile(downloadInfo.getPkgName(), downloadInfo.getVerCode())).delete();
        downloadInfo = info;
        gameDownloadState = 0;
        progress = 0;
    }

    public void setDownloadSize(int nowSize, int totalSize) {
        progress = totalSize > 0 ? (int) (nowSize * 100L / totalSize) : 0;
    }

    public synchronized void startTask(final DownloadCallback callback) {
        if (downloadRunnable != null) {
            return;
        }
        pauseRequested = false;
        userPause = false;
        downloadRunnable = new Runnable() {
            @Override
            public void run() {
                download(callback);
            }
        };
        DownloadExecutor.getInstance().execute(downloadRunnable);
    }

    private void download(DownloadCallback callback) {
        String pkg = downloadInfo.getPkgName();
        File tmp = new File(ApkPathUtils.getTmpDownloadFile(pkg, downloadInfo.getVerCode()));
        long done = tmp.length();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadInfo.getDlUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                connection.disconnect();
                callback.onDownloadState(2, pkg, REASON_HTTP);
                return;
            }
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long total = done + connection.getContentLength();
            callback.onDownloadState(3, pkg, 0);
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    callback.updateDownloadProgress(pkg, (int) done, (int) total);
                    if (pauseRequested) {
                        callback.onDownloadState(4, pkg, 0);
                        return;
                    }
                }
            }
            callback.onDownloadState(1, pkg, 0);
        } catch (Exception e) {
            Logger2.e("download " + pkg, e);
            callback.onDownloadState(2, pkg, REASON_IO);
        }
    }
}
