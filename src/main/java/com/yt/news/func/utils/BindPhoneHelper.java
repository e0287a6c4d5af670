/*
 * Decides whether to prompt for phone binding. The flag is computed once, when the class loads,
 * from a stored dismissal time. dismissBindPhone clears the flag and records the current time, so
 * the prompt can return only after a day has passed and the class is loaded again.
 */
package com.yt.news.func.utils;

import android.preference.PreferenceManager;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.User;

public class BindPhoneHelper {
    static boolean showBindPhone = false;

    static {
        // When no time is stored, the default of 0 makes the difference larger than a day, so a
        // first run shows the prompt.
        long lastTime = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getLong("click_bind_phone_last_time", 0L);
        // 一天（毫秒）
        if (System.currentTimeMillis() - lastTime > 86400000L) {
            showBindPhone = true;
        }
    }

    public static boolean shouldShowBindPhone() {
        // A logged-in user who already has a phone bound never gets the prompt, whatever the flag
        // says.
        if (User.isLogin() && User.getInstance().haveBindPhone()) {
            return false;
        }
        return showBindPhone;
    }


    public static void dismissBindPhone() {
        showBindPhone = false;
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext())
                .edit().putLong("click_bind_phone_last_time", System.currentTimeMillis()).apply();
    }
}
