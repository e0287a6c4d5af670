package com.yt.news.active.farm.bean;

import android.support.annotation.Keep;

/**
 * One day of the farm's seven-day sign-in: the water it gives, whether it is signed, and whether it
 * is today's.
 */
@Keep
public class SignInfo {
    private int day;
    private int water;
    private boolean signed;
    private boolean today;

    public int getDay() {
        return day;
    }

    public int getWater() {
        return water;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isToday() {
        return today;
    }
}
