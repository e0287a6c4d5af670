/*
 * Wraps a private SharedPreferences file whose name is built from the context's class name plus a
 * fixed suffix. It exposes typed fields for the two keys with their defaults, and an editor whose
 * field setters chain back to the editor until apply.
 */
package com.alnorix.reader.ui.main.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

@SuppressWarnings("unused")
public final class ReaderMainDataPrefs_
    extends SharedPreferencesHelper
{

  public ReaderMainDataPrefs_(Context context) {
    // The file name depends on the class of the context passed in; ReaderMainDataHelper_ passes
    // the application context.
    super(context.getSharedPreferences(getLocalClassName(context) + "_ytr_read_readmian_data", Context.MODE_PRIVATE));
  }

  public ReaderMainDataPrefsEditor_ edit() {
    return new ReaderMainDataPrefsEditor_(getSharedPreferences());
  }

  /**
   * Strips the package prefix only when it is followed by a dot. For package "a.b", class
   * "a.b.App" gives "App", while "a.bc.App" fails the dot check and is returned whole.
   */
  private static String getLocalClassName(Context context) {
    String name = context.getClass().getName();
    String packageName = context.getPackageName();
    int packageNameLength = packageName.length();
    if ((!name.startsWith(packageName))||(name.length() <= packageNameLength)||(name.charAt(packageNameLength)!= '.')) {
      return name;
    }
    return name.substring((packageNameLength + 1));
  }

  public IntPrefField mainTabIndex() {
    // Reads default to 0 when the key is absent.
    return intField("mainTabIndex", 0);
  }

  public StringPrefField mainContentTabInfo() {
    // Defaults to the empty string, which ReaderMainDataHelper treats as an empty map.
    return stringField("mainContentTabInfo", "");
  }

  public static final class ReaderMainDataPrefsEditor_
      extends EditorHelper<ReaderMainDataPrefsEditor_> {

    ReaderMainDataPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public IntPrefEditorField<ReaderMainDataPrefsEditor_> mainTabIndex() {
      return intField("mainTabIndex");
    }

    public StringPrefEditorField<ReaderMainDataPrefsEditor_> mainContentTabInfo() {
      return stringField("mainContentTabInfo");
    }

  }

}
