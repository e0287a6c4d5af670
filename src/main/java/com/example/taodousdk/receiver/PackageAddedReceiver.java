/*
 * Listens for package-added broadcasts. If the installed package matches the SDK's pending install
 * ad, it reports event 8 on that ad before logging the package name.
 */
package com.example.taodousdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.LogUtil;

final class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals tolerates a null action, so intents without one, or without data, are
        // ignored here rather than processed.
        if (intent != null && TextUtils.equals("android.intent.action.PACKAGE_ADDED", intent.getAction())) {
            if (intent.getData() == null) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            if (TDSDK.getInstance().pendingInstallAd!=null && TDSDK.getInstance().pendingInstallAd.packageName.equals(packageName))
            { TDSDK.getInstance().pendingInstallAd.reportEvent(8,""); //应用安装
            }

            LogUtil.debug("Constraints", "安装的app的包名是-------->" + packageName);
        }
    }


}
