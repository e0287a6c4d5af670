/*
 * Static registry filled once by init() with the application context, a WorkExecutor, an EventBus,
 * a server config map and an empty list of SDK control IDs. init() must run before any other
 * method, since the getters return null and addUseSdk and exit throw NullPointerException
 * otherwise. The open time is cached in memory and persisted through SDKDataHelper_, so a later
 * process can read it back.
 */
package com.alnorix.reader.utils;

import android.content.Context;

import com.alnorix.base.eventbus.EventBus;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.utils.helper.WorkExecutor;
import com.alnorix.reader.utils.helper.data.SDKDataHelper_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class GlobalData {
    private static boolean mIsDebugMode;
    private static Context mSysContext;
    private static EventBus mEvtBus;
    private static WorkExecutor mWorkExecutor;
    /**
     * -1 means not yet loaded; getOpenTime() uses it to decide whether to read the persisted
     * value.
     */
    private static long mOpenTime = -1;
    private static Map<String, String> mServLocalCfg;
    private static Collection<String> mUseSdkCfg;

    private GlobalData() {
    }

    public static void init(Context sysContext, Map<String, String> servLocalCfg) {
        // Keeping the application context rather than the passed one avoids holding on to an
        // activity for the process lifetime.
        mSysContext = sysContext.getApplicationContext();
        mWorkExecutor = new WorkExecutor();
        // Starts the pool and handler threads, so HandlerHelper.postToWork depends on this having
        // run.
        mWorkExecutor.init();
        mEvtBus = new EventBus();
        mServLocalCfg = servLocalCfg;
        mUseSdkCfg = new ArrayList<>();
    }

    public static void exit() {
        mWorkExecutor.exit();
    }

    public static Context getContext() {
        return mSysContext;
    }

    public static WorkExecutor getWorkExecutor() {
        return mWorkExecutor;
    }

    public static EventBus getEvtBus() {
        return mEvtBus;
    }

    public static Map<String, String> getServLocalCfg() {
        return mServLocalCfg;
    }

    public static void addUseSdk(AdSdk sdk) {
        mUseSdkCfg.add(sdk.ctrlID);
    }

    public static Collection<String> getUseSdkCfg() {
        return mUseSdkCfg;
    }

    public static void setOpenTime(long openTime) {
        mOpenTime = openTime;
        // Writes through so getOpenTime() in a later process returns the same value.
        SDKDataHelper_ sdkDataHelper = SDKDataHelper_.getInstance_(mSysContext);
        sdkDataHelper.setOpenTime(openTime);
    }

    public static long getOpenTime() {
        // If the persisted value is itself -1, the field stays -1 and every call reads storage
        // again.
        if (mOpenTime == -1) {
            SDKDataHelper_ sdkDataHelper = SDKDataHelper_.getInstance_(mSysContext);
            mOpenTime = sdkDataHelper.getOpenTime();
        }
        return mOpenTime;
    }

    public static boolean isDebugMode() {
        return mIsDebugMode;
    }

    public static void enableDebugMode() {
        mIsDebugMode = true;
    }

}
