package com.yt.news.home;

import android.support.annotation.Keep;

/**
 * The reading encouragement reward the server offers (rewardEncourage) and pays (rewardEncourageGet):
 * its id, the gold it pays and the texts of its list row and dialog.
 */
@Keep
public class HomeEncourageRewardBean {
    public String id;
    public String reward;
    public String title_v2;
    public String subTitle_v2;
}
