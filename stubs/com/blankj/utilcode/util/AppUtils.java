// Stand-in for AndroidUtilCode (com.blankj.utilcode): app-level actions.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
    }

    /** Asks the system installer to install the APK file. */
    public static void installApp(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    /** Finishes the app's Activities (those created since the utils were first used). */
    public static void exitApp() {
        Utils.getApp();
        for (Activity activity : Utils.getActivityList()) {
            activity.finish();
        }
    }
}
