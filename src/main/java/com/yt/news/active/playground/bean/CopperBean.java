/*
 * Holds the copper amount reported as exchangeable, kept as a String.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

@Keep
public class CopperBean {

    /**
     * 可兑换铜板
     */
    private String copper;

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }
}
