/*
 * Gives typed access to the reading settings in a private SharedPreferences file, with one read
 * field per SettingPrefs key and one editor method per key for writing. Readers and edit() share
 * the same SharedPreferences object, and an editor's changes are kept only after they are applied.
 */
package com.alnorix.reader.ui.read.setting;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SettingPrefs_
    extends SharedPreferencesHelper
{


    /**
     * The file name starts with the local class name of the context, so contexts of different
     * classes use different files; class a.b.ui.Read in package a.b gives
     * ui.Read_ytr_read_setting.
     */
    public SettingPrefs_(Context context) {
        super(context.getSharedPreferences(getLocalClassName(context)+"_ytr_read_setting", Context.MODE_PRIVATE));
    }

    public SettingPrefsEditor_ edit() {
        return new SettingPrefsEditor_(getSharedPreferences());
    }

    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The character check after the prefix stops a class in package a.bc from being cut as if
        // it were in a.b; such classes keep their full name.
        if (!className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != '.') {
            return className;
        }
        return className.substring(packageLen + 1);
    }

    public BooleanPrefField hasShowReadGuide() {
        // The default given here is what get() returns for a missing key; SettingConfigInfo reads
        // through getOr with its own fallbacks instead.
        return booleanField("hasShowReadGuide", false);
    }

    public StringPrefField pageEffect() {
        return stringField("pageEffect", "");
    }

    public IntPrefField fontSize() {
        return intField("fontSize", 0);
    }

    public BooleanPrefField isDefaultFontSize() {
        return booleanField("isDefaultFontSize", false);
    }

    public BooleanPrefField isNightMode() {
        return booleanField("isNightMode", false);
    }

    public IntPrefField brightness() {
        return intField("brightness", 0);
    }

    public BooleanPrefField isBrightnessAuto() {
        return booleanField("isBrightnessAuto", false);
    }

    public IntPrefField bgColorIndex() {
        return intField("bgColorIndex", 0);
    }

    public static final class SettingPrefsEditor_
        extends EditorHelper<SettingPrefsEditor_>
    {

        /**
         * Key strings here must match those of the read fields above, or written values would
         * never be read back.
         */
        SettingPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<SettingPrefsEditor_> hasShowReadGuide() {
            return booleanField("hasShowReadGuide");
        }

        public StringPrefEditorField<SettingPrefsEditor_> pageEffect() {
            return stringField("pageEffect");
        }

        public IntPrefEditorField<SettingPrefsEditor_> fontSize() {
            return intField("fontSize");
        }

        public BooleanPrefEditorField<SettingPrefsEditor_> isDefaultFontSize() {
            return booleanField("isDefaultFontSize");
        }

        public BooleanPrefEditorField<SettingPrefsEditor_> isNightMode() {
            return booleanField("isNightMode");
        }

        public IntPrefEditorField<SettingPrefsEditor_> brightness() {
            return intField("brightness");
        }

        public BooleanPrefEditorField<SettingPrefsEditor_> isBrightnessAuto() {
            return booleanField("isBrightnessAuto");
        }

        public IntPrefEditorField<SettingPrefsEditor_> bgColorIndex() {
            return intField("bgColorIndex");
        }

    }

}
