package com.yt.news.bean;

import com.example.ace.common.bean.RewardVideoBean;

/**
 * The answer to claiming a task reward: the reward text (e.g. "+100"), its type, the inviter's
 * code the server matched for the user, and a reward video that can add to it.
 */
public class GainRewardBean {

    public String reward;
    public RewardVideoBean rewardVideoBean;
    private String type;
    private String inviteCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
