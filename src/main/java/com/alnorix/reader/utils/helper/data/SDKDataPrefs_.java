/*
 * Wraps one private SharedPreferences file, giving a typed field per key for reads and, through
 * edit(), an editor whose chained puts take effect together when apply() is called. Reads fall
 * back to defaults of "", false or 0 when a key is absent.
 */
package com.alnorix.reader.utils.helper.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SDKDataPrefs_ extends SharedPreferencesHelper {
  public SDKDataPrefs_(Context context) {
    // The file name is prefixed with the context's short class name, so the same store is reached
    // only through a context of the same class.
    super(context.getSharedPreferences(getLocalClassName(context) + "_" + "ytr_read_sdkdata", Context.MODE_PRIVATE));
  }

  /**
   * Each call returns a new editor, and nothing is written until its apply().
   */
  public SDKDataPrefsEditor_ edit() {
    return new SDKDataPrefsEditor_(getSharedPreferences());
  }

  /**
   * Strips the package prefix from the context class name. For package "org.demo" and class
   * "org.demo.App", packageLen is 8 and charAt(8) is '.', so "App" is returned; class
   * "org.demoX.App" fails the '.' check and comes back whole.
   */
  private static String getLocalClassName(Context context) {
    String packageName = context.getPackageName();
    String className = context.getClass().getName();
    int packageLen = packageName.length();
    // The length check keeps charAt in range when the class name equals the package name.
    if (!className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != '.') {
      return className;
    }
    return className.substring(packageLen + 1);
  }

  public StringPrefField hostAppVerifiy() {
    // Key names here must match those in the editor below, or writes would land under a different
    // key than reads.
    return stringField("hostAppVerifiy", "");
  }

  public StringPrefField userAgent() {
    return stringField("userAgent", "");
  }

  public StringPrefField appID() {
    return stringField("appID", "");
  }

  public StringPrefField appToken() {
    return stringField("appToken", "");
  }

  public StringPrefField channelID() {
    return stringField("channelID", "");
  }

  public BooleanPrefField isEnterMark() {
    return booleanField("isEnterMark", false);
  }

  public BooleanPrefField hasShowPrivacyPolicy() {
    return booleanField("hasShowPrivacyPolicy", false);
  }

  public BooleanPrefField hasShowMobADPrivacy() {
    return booleanField("hasShowMobADPrivacy", false);
  }

  public LongPrefField openMainUITime() {
    return longField("openMainUITime", 0L);
  }

  /**
   * Each field method returns a field whose put hands back this editor, which lets calls chain.
   */
  public static final class SDKDataPrefsEditor_ extends EditorHelper<SDKDataPrefsEditor_> {
    SDKDataPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<SDKDataPrefsEditor_> hostAppVerifiy() {
      return stringField("hostAppVerifiy");
    }

    public StringPrefEditorField<SDKDataPrefsEditor_> userAgent() {
      return stringField("userAgent");
    }

    public StringPrefEditorField<SDKDataPrefsEditor_> appID() {
      return stringField("appID");
    }

    public StringPrefEditorField<SDKDataPrefsEditor_> appToken() {
      return stringField("appToken");
    }

    public StringPrefEditorField<SDKDataPrefsEditor_> channelID() {
      return stringField("channelID");
    }

    public BooleanPrefEditorField<SDKDataPrefsEditor_> isEnterMark() {
      return booleanField("isEnterMark");
    }

    public BooleanPrefEditorField<SDKDataPrefsEditor_> hasShowPrivacyPolicy() {
      return booleanField("hasShowPrivacyPolicy");
    }

    public BooleanPrefEditorField<SDKDataPrefsEditor_> hasShowMobADPrivacy() {
      return booleanField("hasShowMobADPrivacy");
    }

    public LongPrefEditorField<SDKDataPrefsEditor_> openMainUITime() {
      return longField("openMainUITime");
    }
  }
}
