/*
 * Preference schema from which AndroidAnnotations generates DataPrefs_, the accessor for
 * freeADStartTime.
 */
package com.alnorix.reader.base.ad.store;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(name = "ytr_admgr_data")
public interface DataPrefs {
    // 阅读免广开始时间
    long freeADStartTime();
}
