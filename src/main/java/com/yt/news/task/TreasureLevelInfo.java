/*
 * Lists the five chest levels, each with a display name, the icon for the unopened chest and the
 * icon shown after opening, as read by TreasureDialog.
 */
package com.yt.news.task;

import com.yt.news.R;

public enum TreasureLevelInfo {
    LEVEL1("木质宝箱", R.mipmap.task_pic_baoxiang1_p, R.mipmap.task_pic_baoxiang1_n),
    LEVEL2("青铜宝箱", R.mipmap.task_pic_baoxiang2_p, R.mipmap.task_pic_baoxiang2_n),
    LEVEL3("白银宝箱", R.mipmap.task_pic_baoxiang3_p, R.mipmap.task_pic_baoxiang3_n),
    LEVEL4("黄金宝箱", R.mipmap.task_pic_baoxiang4_p, R.mipmap.task_pic_baoxiang4_n),
    LEVEL5("钻石宝箱", R.mipmap.task_pic_baoxiang5_p, R.mipmap.task_pic_baoxiang5_n);

    private String name;
    private int iconRes;
    private int openIconsRes;

    TreasureLevelInfo(String name, int iconRes, int openIconsRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.openIconsRes = openIconsRes;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the single shared constant, so later lookups anywhere see the change.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getOpenIconsRes() {
        return openIconsRes;
    }

    public void setOpenIconsRes(int openIconsRes) {
        this.openIconsRes = openIconsRes;
    }

    /**
     * Maps a 1-based level to a constant: 3 gives LEVEL3, while 0, 6 or any value outside 1 to 5
     * gives LEVEL1. This int overload sits beside the enum's built-in valueOf(String).
     */
    public static TreasureLevelInfo valueOf(int pos) {
        if (pos - 1 >= 0 && (pos - 1) < values().length) {
            return values()[pos - 1];
        } else {
            return LEVEL1;
        }
    }
}
