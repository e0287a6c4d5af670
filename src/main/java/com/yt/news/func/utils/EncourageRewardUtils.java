package com.yt.news.func.utils;

import com.yt.news.home.HomeEncourageRewardBean;

/**
 * The encouragement reward whose texts the news rows show.
 */
public class EncourageRewardUtils {
    public static HomeEncourageRewardBean rewardBean;

    private EncourageRewardUtils() {
    }
}
