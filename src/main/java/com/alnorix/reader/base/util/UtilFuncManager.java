package com.alnorix.reader.base.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;

import java.util.UUID;

/** Shared services: per-activity data, the ROM type and the reader's user id on this device. */
@Manager
public class UtilFuncManager extends BaseManager {
    private static final String PREFS = "ytr_util_data";
    private static final String KEY_UID = "uid";

    private final ActivityLifeCycler mLifer = new ActivityLifeCycler();
    private final RomQuerier mRomQuerier = new RomQuerier();
    private boolean mStarted;

    /** Starts following activities, so their ad data moves with them and ends with them. */
    public synchronized void start() {
        if (mStarted) {
            return;
        }
        Context ctx = GlobalData.getContext();
        if (ctx instanceof Application) {
            mLifer.register((Application) ctx);
            mStarted = true;
        }
    }

    public ActivityLifeCycler getActivityLifer() {
        return mLifer;
    }

    public RomQuerier getRomQuerier() {
        return mRomQuerier;
    }

    /** A random id made on first use and kept. */
    public synchronized String getUID() {
        SharedPreferences prefs = GlobalData.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
