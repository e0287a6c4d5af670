package com.example.taodousdk.i;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.receiver.MessageForwardReceiver;
import com.example.taodousdk.service.TDService;
import com.example.taodousdk.util.LogUtil;

/**
 * While TDService runs, opens an ad's app once it is installed.
 */
public class ListenerRegistrar {
    private static MessageForwardReceiver receiver;

    public static void register(final TDService service) {
        if (receiver != null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = (Intent) msg.obj;
                if (intent.getData() == null) {
                    return;
                }
                String packageName = intent.getData().getSchemeSpecificPart();
                AdItem ad = TDSDK.getInstance().pendingInstallAd;
                if (ad == null || packageName == null || !packageName.equals(ad.packageName)) {
                    return;
                }
                Intent launch = service.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(launch);
                }
                LogUtil.info("taodou", "installed " + packageName);
            }
        };
        receiver = new MessageForwardReceiver(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        service.getApplicationContext().registerReceiver(receiver, filter);
    }
}
