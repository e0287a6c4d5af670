/*
 * Carries a chest's level, task progress and countdown with plain getters and setters; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.yt.news.task;

import android.support.annotation.Keep;

@Keep
public class TreasureInfoBean {

    private int level;
    private int needTaskCount;
    private int taskCount;
    /**
     * Seconds; TreasureDialog multiplies it by 1000 for its timer.
     */
    private long countDownTime;
    private boolean tips;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Never below 1, so a stored 0 or negative count reads as 1.
     */
    public int getNeedTaskCount() {
        return Math.max(needTaskCount, 1);
    }

    public void setNeedTaskCount(int needTaskCount) {
        this.needTaskCount = needTaskCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }
}
