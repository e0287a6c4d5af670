/*
 * Declares the keys of the "ytr_read_sdkdata" preferences store; SDKDataPrefs_ implements reading
 * and editing each one.
 */
package com.alnorix.reader.utils.helper.data;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(name = "ytr_read_sdkdata")
public interface SDKDataPrefs {
    String hostAppVerifiy();

    String userAgent();

    String appID();

    String appToken();

    String channelID();

    boolean isEnterMark();

    boolean hasShowPrivacyPolicy();

    boolean hasShowMobADPrivacy();

    long openMainUITime();


}
