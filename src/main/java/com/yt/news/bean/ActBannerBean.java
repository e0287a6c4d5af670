package com.yt.news.bean;

/** An activity banner: its picture, and the type and address it leads to. */
public class ActBannerBean {

    private String imageUrl;
    private String type;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
