package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

/**
 * A prize won in a round. status: 0 not received, 1 received, 2 receiving failed.
 */
@Keep
public class PrizeBean {
    private String id;
    /** The round the prize was won in. */
    private String periods_id;
    private String title;
    private String shopIcon;
    private String time;
    private int status;

    public String getId() {
        return id;
    }

    public String getPeriods_id() {
        return periods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
