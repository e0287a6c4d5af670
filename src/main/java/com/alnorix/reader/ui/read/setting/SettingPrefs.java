/*
 * Declares the keys of the reading settings store, one method per key, each with its value type.
 */
package com.alnorix.reader.ui.read.setting;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(name = "ytr_read_setting")
public interface SettingPrefs {

    boolean hasShowReadGuide();

    String pageEffect();

    int fontSize();

    boolean isDefaultFontSize();

    boolean isNightMode();

    int brightness();

    boolean isBrightnessAuto();

    int bgColorIndex();

}
