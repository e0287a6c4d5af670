package com.alnorix.reader.data.source.zsyun.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorix.reader.utils.GlobalData;

/** The zsyun source's own local data: the covers picked for categories. */
public class PersistStorer {
    private static final String PREFS = "ytr_zsyun_covers";

    private SharedPreferences mPrefs;

    public void init() {
        mPrefs = GlobalData.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void exit() {
    }

    /** Null when no cover was saved for the category. */
    public ClassifyCoverInfo findCoverInfo(String classifyID) {
        String url = mPrefs.getString(classifyID, null);
        if (url == null) {
            return null;
        }
        ClassifyCoverInfo info = new ClassifyCoverInfo();
        info.classifyID = classifyID;
        info.coverUrl = url;
        return info;
    }

    public void saveCoverInfo(ClassifyCoverInfo info) {
        mPrefs.edit().putString(info.classifyID, info.coverUrl).apply();
    }
}
