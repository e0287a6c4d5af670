package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

/**
 * A drawn round, with its winner. type: 1 PK, 2 treasure.
 */
@Keep
public class LastestDrawBean {
    private String id;
    private int type;
    private String title;
    private String img;
    private String periods;
    private String time;
    private DetailBean.WinBean win;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPeriods() {
        return periods;
    }

    public String getTime() {
        return time;
    }

    public DetailBean.WinBean getWin() {
        return win;
    }
}
