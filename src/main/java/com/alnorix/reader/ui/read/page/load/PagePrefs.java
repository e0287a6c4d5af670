package com.alnorix.reader.ui.read.page.load;

import com.alnorix.third.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * PageLoader SharedPreference
 */

@SharedPref(name = "ytr_read_page")
public interface PagePrefs {
}
