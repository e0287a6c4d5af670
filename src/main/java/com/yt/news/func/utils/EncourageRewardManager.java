package com.yt.news.func.utils;

import com.yt.news.home.HomeEncourageRewardBean;

/**
 * The reading encouragement reward of the home page: the last one the server offered and whether
 * it can still be claimed.
 */
public class EncourageRewardManager {
    public static HomeEncourageRewardBean encourageRewardBean;
    public static boolean encourageRewardAvailable;

    private EncourageRewardManager() {
    }
}
