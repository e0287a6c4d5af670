package com.cyrenex.ttc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrenex.ttc.DownloadItem;
import com.cyrenex.ttc.cache.converter.StringArrayConverter;
import com.cyrenex.ttc.cache.converter.TouchRecordConverter;
import com.cyrenex.ttc.cache.converter.TrackingListConverter;
import com.cyrenex.ttc.entity.TouchRecord;
import com.cyrenex.ttc.entity.TrackingEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The DownloadItem table; the converters turn its structured fields into text columns.
 */
class CacheStore extends SQLiteOpenHelper {
    private static final String TABLE = "download_item";
    private final TouchRecordConverter touchConverter = new TouchRecordConverter();
    private final TrackingListConverter trackingConverter = new TrackingListConverter();
    private final StringArrayConverter arrayConverter = new StringArrayConverter();

    CacheStore(Context context) {
        super(context.getApplicationContext(), "ttc_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, package_name TEXT, expire_time INTEGER,"
                + " touch TEXT, trackings TEXT, install_urls TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    boolean insert(DownloadItem item) {
        return getWritableDatabase().insert(TABLE, null, values(item)) != -1;
    }

    boolean update(DownloadItem item) {
        return getWritableDatabase().update(TABLE, values(item), "id = ?", new String[]{item.getId()}) > 0;
    }

    DownloadItem findById(String id) {
        try (Cursor cursor = query("id = ?", new String[]{id})) {
            return cursor.moveToFirst() ? item(cursor) : null;
        }
    }

    List<DownloadItem> loadAll() {
        List<DownloadItem> items = new ArrayList<>();
        try (Cursor cursor = query(null, null)) {
            while (cursor.moveToNext()) {
                items.add(item(cursor));
            }
        }
        return items;
    }

    void removeById(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    void removeAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private Cursor query(String selection, String[] args) {
        return getReadableDatabase().query(TABLE, new String[]{"id", "url", "package_name", "expire_time", "touch",
                "trackings", "install_urls"}, selection, args, null, null, null);
    }

    private ContentValues values(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("url", item.getUrl());
        values.put("package_name", item.getPackageName());
        values.put("expire_time", item.getExpireTime());
        values.put("touch", (String) touchConverter.toDatabaseValue(item.getTouchRecord()));
        values.put("trackings", (String) trackingConverter.toDatabaseValue(item.getTrackings()));
        values.put("install_urls", (String) arrayConverter.toDatabaseValue(item.getInstallUrls()));
        return values;
    }

    @SuppressWarnings("unchecked")
    private DownloadItem item(Cursor cursor) {
        DownloadItem item = new DownloadItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
        item.setTouchRecord((TouchRecord) touchConverter.fromDatabaseValue(cursor.getString(4)));
        item.setTrackings((List<TrackingEntry>) trackingConverter.fromDatabaseValue(cursor.getString(5)));
        item.setInstallUrls((String[]) arrayConverter.fromDatabaseValue(cursor.getString(6)));
        return item;
    }
}
