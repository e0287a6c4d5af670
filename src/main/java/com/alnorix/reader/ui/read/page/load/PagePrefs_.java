/*
 * Wraps a private SharedPreferences file whose name is the context's class name relative to its
 * package plus "_ytr_read_page". The editor adds no fields.
 */
package com.alnorix.reader.ui.read.page.load;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class PagePrefs_ extends SharedPreferencesHelper {

    public PagePrefs_(Context context) {
        super(context.getSharedPreferences(getLocalClassName(context) + "_ytr_read_page", 0));
    }

    public PagePrefsEditor_ edit() {
        return new PagePrefsEditor_(getSharedPreferences());
    }

    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // Character code 46 is '.'. With package "a.b" and class "a.b.MainActivity", the result is
        // "MainActivity"; a class outside the package keeps its full name.
        if(!className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != 46) {
            return className;
        }
        return className.substring(packageLen + 1);
    }

    public static final class PagePrefsEditor_ extends EditorHelper<PagePrefsEditor_> {

        PagePrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
    }
}
