package com.yt.news.maintab.challenge;

import android.support.annotation.Keep;

import com.yt.news.bean.VideoBean;

/**
 * A gold reward of the challenge tab (bubble, step button, game time): the gold paid, the bubble
 * it came from, and the video that doubles it. walk marks a step reward that leads to the walk PK.
 */
@Keep
public class RewardResponseBean {
    private int id;
    private int gold;
    private String from;
    private boolean walk;
    private VideoBean video;

    public int getId() {
        return id;
    }

    public int getGold() {
        return gold;
    }

    public String getFrom() {
        return from;
    }

    public boolean isWalk() {
        return walk;
    }

    public VideoBean getVideo() {
        return video;
    }
}
