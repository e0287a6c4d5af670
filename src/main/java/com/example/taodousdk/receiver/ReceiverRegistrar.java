package com.example.taodousdk.receiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.example.taodousdk.TDSDK;

/**
 * From Android 8 on, the manifest's ApplicationStatus7Receiver no longer gets PACKAGE_ADDED, so
 * the same report is registered here at run time.
 */
public class ReceiverRegistrar {
    private static PackageAddedReceiver receiver;

    public static void register() {
        if (receiver != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        receiver = new PackageAddedReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        TDSDK.getInstance().application.registerReceiver(receiver, filter);
    }
}
