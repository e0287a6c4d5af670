package com.yt.news.active.walk;

import android.support.annotation.Keep;

/**
 * Yesterday's PK result: status 1 reached (gold is the share of the pool split by num walkers),
 * else not reached.
 */
@Keep
public class WalkRewardResponse {
    private int status;
    private int periods;
    private int gold;
    private int num;

    public int getStatus() {
        return status;
    }

    public int getPeriods() {
        return periods;
    }

    public int getGold() {
        return gold;
    }

    public int getNum() {
        return num;
    }
}
