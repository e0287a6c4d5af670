/*
 * Carries two public values together: a reward string and a RewardVideoBean.
 */
package com.yt.news.bean;

import com.example.ace.common.bean.RewardVideoBean;

public class GainNewsRewardSuccessModelBean {
    public String reward;
    public RewardVideoBean rewardVideoBean;
}
