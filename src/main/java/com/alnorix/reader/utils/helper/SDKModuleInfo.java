/*
 * Supplies a fixed platform code and version string, and the SDK data directory under the app's
 * internal files directory.
 */
package com.alnorix.reader.utils.helper;

import android.content.Context;

import com.alnorix.base.io.FileUtils;

public final class SDKModuleInfo {
    public static String getPlatformCode() {
        return "suzaku";
    }

    public static String getVersion() {
        return "2.2.0";
    }

    public static String getRootDir(Context context) {
        // For example, a files dir of /data/.../files yields /data/.../files/ytr_data.
        return FileUtils.joinPath(context.getFilesDir().getAbsolutePath(), "ytr_data");
    }
}
