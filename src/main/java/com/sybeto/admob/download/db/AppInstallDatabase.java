package com.sybeto.admob.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.network.model.ClickDeep;

import java.util.ArrayList;

/**
 * The apps ads are downloading, with what to do once each is installed.
 */
public class AppInstallDatabase {
    private static AppInstallDatabase instance;
    private static final Gson GSON = new Gson();
    private final Context context;

    private AppInstallDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInstallDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstallDatabase(context);
        }
        return instance;
    }

    public void insertAppInfo(AdInfo ad) {
        ContentValues values = new ContentValues();
        values.put("pkg", ad.getAppPackage());
        values.put("trn_id", ad.getTransactionId());
        String deeplink = null;
        ArrayList<String> deeplinkTrackings = ad.getDeepLinkTracing();
        if (ad.getClickDeepList() != null && !ad.getClickDeepList().isEmpty()) {
            ClickDeep deep = ad.getClickDeepList().get(0);
            deeplink = deep.getDeeplink();
            deeplinkTrackings = deep.getTrackings();
        }
        values.put("deeplink", deeplink);
        values.put("deeplink_urls", GSON.toJson(deeplinkTrackings));
        values.put("install", ad.getInstall());
        values.put("install_urls", GSON.toJson(ad.getInstallTracing()));
        values.put("on_delete", ad.getNotDelete());
        values.put("start_urls", GSON.toJson(ad.getStartTracing()));
        values.put("date", System.currentTimeMillis());
        DownloadDatabase.open(context).insert("installed", null, values);
    }

    public boolean isAppExists(String packageName) {
        try (Cursor cursor = DownloadDatabase.open(context).query("installed", new String[]{"pkg"}, "pkg = ?",
                new String[]{packageName}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** The package's records, newest first. */
    public ArrayList<InstalledAppInfo> getInstalledAppByPkgName(String packageName) {
        ArrayList<InstalledAppInfo> list = new ArrayList<>();
        try (Cursor cursor = DownloadDatabase.open(context).query("installed",
                new String[]{"pkg", "trn_id", "deeplink", "deeplink_urls", "install", "install_urls", "on_delete", "start_urls"},
                "pkg = ?", new String[]{packageName}, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                InstalledAppInfo info = new InstalledAppInfo();
                info.pkgName = cursor.getString(0);
                info.trnId = cursor.getString(1);
                info.deeplink = cursor.getString(2);
                info.deeplinkTrackings = urls(cursor.getString(3));
                info.install = cursor.getInt(4);
                info.installLogUrls = urls(cursor.getString(5));
                info.onDelete = cursor.getInt(6);
                info.startTracing = urls(cursor.getString(7));
                list.add(info);
            }
        }
        return list;
    }

    public void deleteExpiredInfo(int days) {
        long limit = System.currentTimeMillis() - days * DownloadDatabase.DAY_MS;
        DownloadDatabase.open(context).delete("installed", "date < ?", new String[]{String.valueOf(limit)});
    }

    private static ArrayList<String> urls(String json) {
        ArrayList<String> urls = json == null ? null : GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return urls == null ? new ArrayList<String>() : urls;
    }
}
