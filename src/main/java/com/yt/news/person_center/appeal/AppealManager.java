package com.yt.news.person_center.appeal;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.ace.common.app.AppContext;
import com.google.gson.Gson;

/**
 * Keeps the appeal being filled in across the appeal screens and app restarts: the screens change
 * the AppealInfoBean that getComplaintInfo returns and call refresh to store it.
 */
public class AppealManager {
    private static final String KEY_APPEAL = "key_appeal_info";
    private static AppealManager instance;

    private AppealInfoBean complaintInfo;

    private AppealManager() {
        String json = prefs().getString(KEY_APPEAL, "");
        try {
            complaintInfo = new Gson().fromJson(json, AppealInfoBean.class);
        } catch (RuntimeException e) {
            complaintInfo = null;
        }
        if (complaintInfo == null) {
            complaintInfo = new AppealInfoBean();
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
    }

    public static synchronized AppealManager getInstance() {
        if (instance == null) {
            instance = new AppealManager();
        }
        return instance;
    }

    public AppealInfoBean getComplaintInfo() {
        return complaintInfo;
    }

    /** Stores the current state of the appeal. */
    public void refresh() {
        prefs().edit().putString(KEY_APPEAL, new Gson().toJson(complaintInfo)).apply();
    }

    /** Forgets the appeal once it has been submitted. */
    void clear() {
        complaintInfo = new AppealInfoBean();
        prefs().edit().remove(KEY_APPEAL).apply();
    }
}
