/*
 * Handles package-change broadcasts. When the newly installed package matches the SDK's pending
 * install ad, it reports event 8 on that ad, then logs the package name.
 */
package com.example.taodousdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.LogUtil;

/**
 * 应用安装状态监听
 */
public class ApplicationStatus7Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionType = intent.getAction();//动作类型
        // For a package broadcast the data URI looks like "package:com.foo", so the
        // scheme-specific part is the bare package name "com.foo".
        String packageName = intent.getData().getSchemeSpecificPart();//包名
        switch (actionType) {
            case  "android.intent.action.PACKAGE_ADDED":  //包安装
                if (TDSDK.getInstance().pendingInstallAd!=null && TDSDK.getInstance().pendingInstallAd.packageName.equals(packageName))
                { TDSDK.getInstance().pendingInstallAd.reportEvent(8,""); //应用安装
                }
                LogUtil.debug("Constraints", "安装的app的包名是-------->" + packageName);
                break;
        }
    }
}
