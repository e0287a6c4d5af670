package com.sybeto.admob.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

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
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
