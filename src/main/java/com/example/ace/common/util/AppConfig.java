package com.example.ace.common.util;

import com.example.ace.common.bean.RewardVideoBean;

import java.util.List;

/**
 * Settings of the server's app configuration that the ad modules read: the reward video sources to
 * try in turn when one fails (a second plan for the Tencent source), and the tip shown with a
 * reward video.
 */
public class AppConfig {

    public static List<RewardVideoBean> sRewardVideoFailurePlan;
    public static List<RewardVideoBean> sRewardVideoFailurePlanTencnet;
    public static String sVideoTips;

    private AppConfig() {
    }
}
