package com.yt.news.person_center.appeal;

import com.blankj.utilcode.util.SPUtils;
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
        String json = SPUtils.getInstance().getString(KEY_APPEAL, "");
        try {
            complaintInfo = new Gson().fromJson(json, AppealInfoBean.class);
        } catch (RuntimeException e) {
            complaintInfo = null;
        }
        if (complaintInfo == null) {
            complaintInfo = new AppealInfoBean();
        }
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
        SPUtils.getInstance().put(KEY_APPEAL, new Gson().toJson(complaintInfo));
    }

    /** Forgets the appeal once it has been submitted. */
    void clear() {
        complaintInfo = new AppealInfoBean();
        SPUtils.getInstance().remove(KEY_APPEAL);
    }
}
