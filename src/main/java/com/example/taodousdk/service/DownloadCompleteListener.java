/*
 * Receives the result of an APK download started by TDService. A non-empty path to an existing
 * file is handed to ApkInstaller with the service as context, while an empty path or a missing
 * file only shows a long "下载失败" toast.
 */
package com.example.taodousdk.service;

import android.text.TextUtils;
import android.widget.Toast;

import com.example.taodousdk.core.ApiSession;
import com.example.taodousdk.i.ApkInstaller;

import java.io.File;

class DownloadCompleteListener implements ApiSession.DownloadCallback {
    final TDService service;

    DownloadCompleteListener(TDService tdService) {
        service = tdService;
    }

    @Override
    public void onComplete(String filePath) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            ApkInstaller.install(service, filePath);
        } else {
            Toast.makeText(service, "下载失败", Toast.LENGTH_LONG).show();
        }
    }
}
