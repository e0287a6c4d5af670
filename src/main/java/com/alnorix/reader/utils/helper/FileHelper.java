package com.alnorix.reader.utils.helper;

import android.content.Context;

import java.io.File;

public class FileHelper {

    /** The app's external cache, or its internal one when there is no external storage. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
