/*
 * Gives typed access to a private SharedPreferences file for the ad manager. Reads go through
 * freeADStartTime(). Writes go through edit(), whose editor exposes the same key.
 */
package com.alnorix.reader.base.ad.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class DataPrefs_ extends SharedPreferencesHelper {
    public DataPrefs_(Context context) {
        // The file name starts with the calling Context's class name. For package com.x and
        // context class com.x.ui.Main, the name becomes "ui.Main_ytr_admgr_data", so different
        // Context classes open different files. Mode 0 is MODE_PRIVATE.
        super(context.getSharedPreferences(getLocalClassName(context) + "_" + "ytr_admgr_data", 0));
    }

    public DataPrefs_.DataPrefsEditor_ edit() {
        return new DataPrefs_.DataPrefsEditor_(this.getSharedPreferences());
    }

    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The package prefix is stripped only when the class name starts with the package name
        // followed by a dot. Otherwise, for example with a class from another package, the full
        // class name is used.
        return !className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != '.' ? className : className.substring(packageLen + 1);
    }

    public LongPrefField freeADStartTime() {
        // Reads of an unset key return 0.
        return this.longField("freeADStartTime", 0L);
    }

    public static final class DataPrefsEditor_ extends EditorHelper<DataPrefsEditor_> {
        DataPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public LongPrefEditorField<DataPrefsEditor_> freeADStartTime() {
            return this.longField("freeADStartTime");
        }
    }
}
