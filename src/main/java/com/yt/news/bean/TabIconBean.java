/*
 * Pairs the image URLs for a tab icon's normal and checked states; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

@Keep
public class TabIconBean {
    private String normalImageUrl;
    private String checkedImageUrl;

    public TabIconBean() {

    }

    public String getNormalImageUrl() {
        return normalImageUrl;
    }

    public void setNormalImageUrl(String normalImageUrl) {
        this.normalImageUrl = normalImageUrl;
    }

    public String getCheckedImageUrl() {
        return checkedImageUrl;
    }

    public void setCheckedImageUrl(String checkedImageUrl) {
        this.checkedImageUrl = checkedImageUrl;
    }
}
