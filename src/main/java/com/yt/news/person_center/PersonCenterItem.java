/*
 * Holds the data for one clickable entry: a name, a logoId, needLogin and showRed flags, and an
 * OnClickListener fixed at construction; every value except the listener can be changed later
 * through setters.
 */
package com.yt.news.person_center;

import android.view.View;

public class PersonCenterItem {
    private String name;
    private int logoId;
    /**
     * Final and without a setter, so an entry's action is chosen only when it is built; it is
     * stored exactly as passed, null included.
     */
    private final View.OnClickListener onClickListener;
    private boolean needLogin;
    private boolean showRed;

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    /**
     * Leaves logoId at 0 and needLogin and showRed false, the Java defaults.
     */
    public PersonCenterItem(String name, View.OnClickListener onClickListener) {
        this.name = name;
        this.onClickListener = onClickListener;
    }

    /**
     * showRed stays false here; the five-argument constructor is the one that can start it as
     * true.
     */
    public PersonCenterItem(String name, int logoId, boolean needLogin, View.OnClickListener onClickListener) {
        this.name = name;
        this.logoId = logoId;
        this.needLogin = needLogin;
        this.onClickListener = onClickListener;
    }

    public PersonCenterItem(String name, int logoId, boolean needLogin, boolean showRed, View.OnClickListener onClickListener) {
        this.name = name;
        this.showRed = showRed;
        this.logoId = logoId;
        this.needLogin = needLogin;
        this.onClickListener = onClickListener;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
