package com.sybeto.admob.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybeto.admob.utils.ApkPathUtils;

import java.io.File;

/**
 * Hands a downloaded app to the system installer.
 */
public class ApkInstaller {
    public static void installApk(DownloadInfo info) {
        Context context = DownloadManager.getInstance(null).getmContext();
        File apk = new File(ApkPathUtils.setAPKFilePath(info.getPkgName(), info.getVerCode()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
