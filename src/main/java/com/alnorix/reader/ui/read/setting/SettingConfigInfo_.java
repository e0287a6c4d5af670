/*
 * Builds a SettingConfigInfo and then sets its preferences and context; getInstance_ returns a new
 * instance on every call, and rebind replaces both for another context.
 */
package com.alnorix.reader.ui.read.setting;

import android.content.Context;

public final class SettingConfigInfo_
        extends SettingConfigInfo {

    private Context context;

    private SettingConfigInfo_(Context context) {
        super(context);
        this.context = context;
        init_();
    }

    public static SettingConfigInfo_ getInstance_(Context context) {
        return new SettingConfigInfo_(context);
    }

    private void init_() {
        mPrefs = new SettingPrefs_(context);
        mContext = context;
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
