package com.alnorix.reader.ui.read.page.load;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * PageLoader SharedPreference
 */

@SharedPref(name = "ytr_read_page")
public interface PagePrefs {
}
