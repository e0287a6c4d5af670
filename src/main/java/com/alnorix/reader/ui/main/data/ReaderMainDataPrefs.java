/*
 * Declares the two stored values: an int main tab index and a string for the content tab map.
 */
package com.alnorix.reader.ui.main.data;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(name="ytr_read_readmian_data")
public interface ReaderMainDataPrefs {
    int mainTabIndex();

    String mainContentTabInfo();
}
