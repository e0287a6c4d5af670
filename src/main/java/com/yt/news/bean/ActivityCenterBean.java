package com.yt.news.bean;

import android.app.Activity;

import com.yt.news.func.utils.JumpHelper;

/** An entry of the person center's activity or task lists; a tap goes where its type says. */
public class ActivityCenterBean {

    private String type;
    private String title;
    private String describe;
    private String image_url;
    private String link_url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void jump(Activity activity) {
        JumpHelper.jump(activity, type, title, link_url);
    }
}
