package com.yt.news.active.farm.bean;

import android.support.annotation.Keep;

/**
 * The plant reached a new stage by watering.
 */
@Keep
public class PlantUpgradeInfo {
    private int level;
    private String level_name;
    private String tips;

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getTips() {
        return tips;
    }
}
