package com.sybeto.admob.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The module's database (downloads, app records, pre-downloads) and its table of finished
 * downloads.
 */
public class DownloadDatabase {
    private static final DownloadDatabase INSTANCE = new DownloadDatabase();
    private static Helper helper;

    static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static DownloadDatabase getInstance() {
        return INSTANCE;
    }

    static synchronized SQLiteDatabase open(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    public void insertDLInfo(Context context, DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put("pkg", record.getPkgName());
        values.put("date", record.getDate());
        open(context).insert("dl_record", null, values);
    }

    public void deleteExpiredInfo(Context context, int days) {
        long limit = System.currentTimeMillis() - days * DAY_MS;
        open(context).delete("dl_record", "date < ?", new String[]{String.valueOf(limit)});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "admob_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE dl_record (pkg TEXT, date INTEGER)");
            db.execSQL("CREATE TABLE dl_task (pkg TEXT PRIMARY KEY, info TEXT, state INTEGER, background INTEGER, user_pause INTEGER)");
            db.execSQL("CREATE TABLE installed (pkg TEXT, trn_id TEXT, deeplink TEXT, deeplink_urls TEXT, install INTEGER,"
                    + " install_urls TEXT, on_delete INTEGER, start_urls TEXT, date INTEGER)");
            db.execSQL("CREATE TABLE pre_dl (pkg TEXT, date INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
