package com.yt.news.bean;

/** A time slot offered for an exchange: its id and how it reads. */
public class TimeBean {

    private String id;
    private String time;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
