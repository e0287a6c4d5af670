package com.sybeto.admob.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.sybeto.admob.download.DownloadInfo;
import com.sybeto.admob.download.DownloadTask;

import java.util.HashMap;

/**
 * The download tasks, kept so they survive a restart.
 */
public class DownloadDao {
    private static DownloadDao instance;
    private static final Gson GSON = new Gson();
    private final Context context;

    private DownloadDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadDao getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDao(context);
        }
        return instance;
    }

    /** The unfinished tasks by package. */
    public HashMap<String, DownloadTask> getAllDownloadExeTask() {
        HashMap<String, DownloadTask> tasks = new HashMap<>();
        try (Cursor cursor = DownloadDatabase.open(context).query("dl_task", new String[]{"info", "state", "background", "user_pause"},
                "state != ?", new String[]{"1"}, null, null, null)) {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask(GSON.fromJson(cursor.getString(0), DownloadInfo.class));
                // A task that was running when the app stopped is paused now.
                int state = cursor.getInt(1);
                task.gameDownloadState = state == 3 ? 4 : state;
                task.setBackgroundTaskFlag(cursor.getInt(2) == 1);
                if (cursor.getInt(3) == 1) {
                    task.pauseTask(true);
                }
                tasks.put(task.downloadInfo.getPkgName(), task);
            }
        }
        return tasks;
    }

    public void insertDownloadInfo(DownloadTask task) {
        DownloadDatabase.open(context).replace("dl_task", null, values(task));
    }

    public void updateState(String packageName, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        DownloadDatabase.open(context).update("dl_task", values, "pkg = ?", new String[]{packageName});
    }

    public void updateTaskFlag(DownloadTask task) {
        DownloadDatabase.open(context).update("dl_task", values(task), "pkg = ?", new String[]{task.downloadInfo.getPkgName()});
    }

    private static ContentValues values(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("pkg", task.downloadInfo.getPkgName());
        values.put("info", GSON.toJson(task.downloadInfo));
        values.put("state", task.gameDownloadState);
        values.put("background", task.isBackgroundTask() ? 1 : 0);
        values.put("user_pause", task.isUserPause() ? 1 : 0);
        return values;
    }
}
