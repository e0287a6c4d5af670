/*
 * Keeps SDK settings and one-time flags in a persistent preferences store through mPrefs, with
 * each getter reading the current value and each setter committing at once through apply().
 * Strings read as "" and flags as false until first written.
 */
package com.alnorix.reader.utils.helper.data;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean(scope = EBean.Scope.Singleton)
public class SDKDataHelper {
    /**
     * Filled by SDKDataHelper_.init_ before any method here can be used.
     */
    @Pref
    SDKDataPrefs_ mPrefs;

    public String getHostAppVerifiy() {
        return mPrefs.hostAppVerifiy().get();
    }

    public void setHostAppVerifiy(String p_hostAppVerifiy) {
        mPrefs.edit().hostAppVerifiy().put(p_hostAppVerifiy).apply();
    }

    public String getUserAgent() {
        return mPrefs.userAgent().get();
    }

    public void setUserAgent(String p_userAgent) {
        mPrefs.edit().userAgent().put(p_userAgent).apply();
    }

    public String getAppID() {
        return mPrefs.appID().get();
    }

    /**
     * Writes the three values in one editor, so they are applied together.
     */
    public void setAppParam(String id, String token, String cID) {
        mPrefs.edit().appID().put(id).appToken().put(token).channelID().put(cID).apply();
    }

    public String getAppToken() {
        return mPrefs.appToken().get();
    }

    public String getChannelID() {
        return mPrefs.channelID().get();
    }

    /**
     * Stores into the same channelID key that setAppParam writes and getChannelID reads.
     */
    public void setChapterID(String p_cID) {
        mPrefs.edit().channelID().put(p_cID).apply();
    }

    /**
     * Returns true only the first time it runs against a fresh store; the flag is persisted, so
     * later calls, even after a restart, return false.
     */
    public boolean markEnter() {
        if (mPrefs.isEnterMark().get()) {
            return false;
        }
        mPrefs.edit().isEnterMark().put(true).apply();
        return true;
    }

    public void setShowPrivacyPolicy() {
        mPrefs.edit().hasShowPrivacyPolicy().put(true).apply();
    }

    public boolean hasShowPrivacyPolicy() {
        return mPrefs.hasShowPrivacyPolicy().get();
    }

    public void setShowMobADPrivacy() {
        mPrefs.edit().hasShowMobADPrivacy().put(true).apply();
    }

    public boolean hasShowMobADPrivacy() {
        return mPrefs.hasShowMobADPrivacy().get();
    }

    public void setOpenTime(long p_time) {
        mPrefs.edit()
                .openMainUITime()
                .put(p_time)
                .apply();
    }

    public long getOpenTime() {
        return mPrefs.openMainUITime().getOr(0L);
    }
}
