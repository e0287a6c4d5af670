package com.yt.news.bean;

/** The reward of an ad task: the gold won and the user's gold balance after it. */
public class AdMobileRewardBean {

    private int reward;
    private String gold;

    public int getReward() {
        return reward;
    }

    public String getGold() {
        return gold;
    }
}
