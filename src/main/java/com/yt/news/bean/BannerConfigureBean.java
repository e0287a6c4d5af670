package com.yt.news.bean;

/** A banner a list shows: its picture, and the type and address a tap leads to. */
public class BannerConfigureBean {

    public String type;
    public String image_url;
    public String link_url;
}
