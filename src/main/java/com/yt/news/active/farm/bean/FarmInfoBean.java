package com.yt.news.active.farm.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The user's farm: the plant's stage and growth, the water in hand, the melons harvested, the
 * sign-in week, the hourly water and the tasks.
 */
@Keep
public class FarmInfoBean {
    private boolean has_seed;
    private int level;
    private String level_name;
    /** Growth within the stage, and what the stage needs. */
    private int growth;
    private int need;
    private boolean ripe;
    private int water;
    /** Water one watering takes. */
    private int water_cost;
    private int melons;
    /** Gold one melon exchanges for. */
    private int melon_gold;
    private int sign_days;
    private boolean signed_today;
    private List<SignInfo> sign_list;
    private int hour_water;
    /** Seconds until the hourly water can be taken, 0 when it can. */
    private int hour_countdown;
    private FarmTaskBean task;

    public boolean isHas_seed() {
        return has_seed;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getGrowth() {
        return growth;
    }

    public int getNeed() {
        return need;
    }

    public boolean isRipe() {
        return ripe;
    }

    public int getWater() {
        return water;
    }

    public int getWater_cost() {
        return water_cost;
    }

    public int getMelons() {
        return melons;
    }

    public int getMelon_gold() {
        return melon_gold;
    }

    public int getSign_days() {
        return sign_days;
    }

    public boolean isSigned_today() {
        return signed_today;
    }

    public List<SignInfo> getSign_list() {
        return sign_list;
    }

    public int getHour_water() {
        return hour_water;
    }

    public int getHour_countdown() {
        return hour_countdown;
    }

    public FarmTaskBean getTask() {
        return task;
    }
}
