package com.sybeto.admob.download.db;

import android.content.ContentValues;
import android.content.Context;

import java.util.Calendar;

/**
 * The apps being downloaded ahead (on wifi, before the user asks), by day.
 */
public class PreDownloadDao {
    private static PreDownloadDao instance;
    private final Context context;

    private PreDownloadDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PreDownloadDao getInstance(Context context) {
        if (instance == null) {
            instance = new PreDownloadDao(context);
        }
        return instance;
    }

    public void insertPreDLInfo(String packageName) {
        ContentValues values = new ContentValues();
        values.put("pkg", packageName);
        values.put("date", System.currentTimeMillis());
        DownloadDatabase.open(context).insert("pre_dl", null, values);
    }

    public void deletePreDLInfoByPkgName(String packageName) {
        DownloadDatabase.open(context).delete("pre_dl", "pkg = ?", new String[]{packageName});
    }

    /** Deletes the records made before today. */
    public void deleteYesterdayPreDLInfo() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        DownloadDatabase.open(context).delete("pre_dl", "date < ?", new String[]{String.valueOf(today.getTimeInMillis())});
    }
}
