/*
 * Persists two on/off switches, lock screen and notifications, in the app's default
 * SharedPreferences; both read as true until something writes false. The lock-screen setter writes
 * synchronously with commit(), while the notification toggles write asynchronously with apply()
 * and then show a long toast confirming the new state.
 */
package com.yt.news.setting;

import android.preference.PreferenceManager;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.ToastUtils;

public class SwitchSettings {
    public static final String USER_PREFERENCE_NOTIFICATION_SWITCHER = "user_preference_notification_switcher";
    public static final String LOCK_SCREEN_SWITCH = "LOCK_SCREEN_SWITCH";

    public static boolean getLockScreenSwitch() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getBoolean(LOCK_SCREEN_SWITCH, true);
    }

    public static void setLockScreenSwitch(boolean open) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putBoolean(LOCK_SCREEN_SWITCH, open).commit();
    }

    public static boolean isNotificationOn(){
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getBoolean(USER_PREFERENCE_NOTIFICATION_SWITCHER, true);
    }

    /**
     * Both toggles write without comparing to the stored value, so calling one when the switch
     * already has that state still writes and shows the toast.
     */
    public static void shutdownNotification() {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putBoolean(USER_PREFERENCE_NOTIFICATION_SWITCHER, false).apply();
        ToastUtils.showLongMsg("消息通知已关闭");
    }

    public static void turnOnNotification() {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putBoolean(USER_PREFERENCE_NOTIFICATION_SWITCHER, true).apply();
        ToastUtils.showLongMsg("消息通知已开启");
    }
}
