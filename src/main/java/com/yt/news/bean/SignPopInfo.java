package com.yt.news.bean;

/** A welfare offered after signing in: its type (what a tap does), title and description. */
public class SignPopInfo {

    private String type;
    private String title;
    private String desc;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
