/*
 * Handles an app installed after an ad download: it looks the package up in the install database,
 * reports install tracking URLs, opens a stored deeplink or launches the app as the stored record
 * directs, and then starts background cleanup. Only the first record found for the package drives
 * these steps. Apk file deletion runs at most once per 24 hours, measured against a timestamp kept
 * through ApkPathUtils, while expired records in both databases are deleted on every call.
 */
package com.sybeto.admob.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sybeto.admob.config.ApkConfig;
import com.sybeto.admob.utils.AdReporter;
import com.sybeto.admob.utils.ApkPathUtils;
import com.sybeto.admob.utils.ApkVerifier;
import com.sybeto.admob.utils.Logger2;
import com.sybeto.admob.download.db.AppInstallDatabase;
import com.sybeto.admob.download.db.DownloadDatabase;
import com.sybeto.admob.download.db.InstalledAppInfo;

import java.io.File;
import java.util.ArrayList;

public class AppInstallUtils {

    //处理已安装应用：安装上报、deeplink跳转、启动应用及清理过期数据
    public static void broadcastInstallMsg(final Context context, String pkgname, String mAdId, String mAppId, String mChannelId)
    {
        Logger2.i("BroadcastInstallMsgUtil from advMain");
        // An empty package name, an unknown package or no stored record each end the method before
        // any report, deeplink or launch.
        if (TextUtils.isEmpty(pkgname))
        {
            return;
        }
        Logger2.i(" pkgName: " + pkgname);
        boolean isAppExist = AppInstallDatabase.getInstance(context).isAppExists(pkgname);
        if (!isAppExist)
        {
            Logger2.w("app isn`t exist");
            return;
        }
        ArrayList<InstalledAppInfo> installedAppInfos = AppInstallDatabase.getInstance(context).getInstalledAppByPkgName(pkgname);

        if (installedAppInfos == null || installedAppInfos.size() == 0)
        {
            Logger2.w("installed app info is null");
            return;
        }
        Logger2.i(" isAppExists: " + isAppExist);
        InstalledAppInfo installedAppInfo = installedAppInfos.get(0);
        if (1 != installedAppInfo.getOnDelete()) {
            ApkPathUtils.getNewInstallDelete(pkgname);
        }

        // Each install tracking URL is reported separately with the record's trn_id and type code
        // 5.
        ArrayList<String> trackings = installedAppInfos.get(0).getInstallLogUrls();
        if (trackings != null && trackings.size() > 0)
        {
            for (String reportUrl : trackings){
                AdReporter.adDownloadReport(context, installedAppInfos.get(0).getTrn_id(), reportUrl, 5);
            }
        }

        // The deeplink opens only when it is non-empty, has at least one tracking URL and some
        // activity can handle it, so a deeplink without trackings is never opened; the report
        // follows startActivity.
        if (installedAppInfo.getDeeplink() != null && !TextUtils.isEmpty(installedAppInfo.getDeeplink())
                && installedAppInfo.getDeeplinkTrackings() != null
                && installedAppInfo.getDeeplinkTrackings().size() > 0) {
            Uri uri = Uri.parse(installedAppInfo.getDeeplink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the target
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ApkVerifier.deviceCanHandleIntent(context, intent)) {
                Logger2.i("deeplink start");
                context.startActivity(intent);
                AdReporter.adDeeplinkReport(context, installedAppInfo.getDeeplinkTrackings(), null);
            }
        }

        // An install value of 2 launches the app whether or not the deeplink was opened.
        if (installedAppInfo.getInstall() == 2){
            launchInstalledApp(context, pkgname, installedAppInfos);
        }

        String thisTime = ApkPathUtils.getInfoLoc(context, "APPUSERALIVEINSTALL", "TIME");
        // A missing timestamp counts as 0, so the first call always cleans; the window is 24 * 60
        // * 60 * 1000 = 86,400,000 ms.
        long recordtime = Long.parseLong(thisTime == null ? "0" : thisTime);
        long nowtime = System.currentTimeMillis();
        // 距上次清理超过24小时，按创建时间清理apk文件
        if (nowtime - recordtime > 24 * 60 * 60 * 1000) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger2.i("new thread to delete apk file by create time");
                    // Writing the timestamp before deleting means calls that arrive while files
                    // are being removed skip the cleanup.
                    ApkPathUtils.keepInfoLoc(context, "APPUSERALIVEINSTALL", "TIME", "" + System.currentTimeMillis());
                    ApkPathUtils.deleteApkFilesByCreateTime(new File(ApkConfig.APK_DIR_PATH), 66);
                }
            }).start();
        }

        // 删除过期的下载及安装记录
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on every call regardless of the 24-hour check, passing 31 to the expiry
                // cleanup of both databases.
                DownloadDatabase.getInstance().deleteExpiredInfo(context, 31);
                AppInstallDatabase.getInstance(context).deleteExpiredInfo(31);
            }
        }).start();


    }

    private static void launchInstalledApp(Context context, String pkgName, ArrayList<InstalledAppInfo> installedAppInfos){
        // Uses the package's launcher intent first; without one it falls back to an intent whose
        // action string is the package name.
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);

        if (mainIntent == null) {
            mainIntent = new Intent(pkgName);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (mainIntent != null) {
            try {
                context.startActivity(mainIntent);
                // Start tracking is reported only after startActivity returns, so a launch that
                // throws is logged and not reported.
                ArrayList<String> startTrackings = installedAppInfos.get(0).getStartTracing();
                if ((startTrackings != null) && (startTrackings.size() != 0)){
                    AdReporter.adStartAppReport(context, installedAppInfos.get(0).getTrn_id(), startTrackings);
                }
            } catch (Exception e) {
                Logger2.e("Exception e : ", e);
            }
        }
    }
}
