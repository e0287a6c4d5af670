package com.alnorix.base.ormdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One SQLite database file. Tables are created by their Dao on first use; open() must run before
 * any Dao is used.
 */
public class DBManager {
    private final SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDB;

    private DBManager(Context context, String name) {
        mHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DBManager create(Context context, String name) {
        return new DBManager(context, name);
    }

    public synchronized void open() {
        if (mDB == null) {
            mDB = mHelper.getWritableDatabase();
        }
    }

    public synchronized void close() {
        mHelper.close();
        mDB = null;
    }

    public <T, ID> Dao<T, ID> createDao(Class<T> cls) {
        return new Dao<>(this, cls);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    /** Marks the running transaction successful; endTransaction then commits it. */
    public void commitTranscation() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    synchronized SQLiteDatabase db() {
        if (mDB == null) {
            throw new IllegalStateException("database is not open");
        }
        return mDB;
    }
}
