/*
 * Carries one server result for the game screen; the same type serves game info, play-time rewards
 * and red-envelope claims, each using a subset of its fields. @Keep stops the code shrinker from
 * removing or renaming it.
 */
package com.yt.news.active.baoqu;

import android.support.annotation.Keep;

@Keep
public class GameInfoBean
{
    /**
     * Game account stored on the server; it is empty until one is uploaded, and it may hold the
     * user id as a placeholder.
     */
    private String gameAccount;
    private int todayGold;
    /**
     * Play time today in seconds, compared against the milestone thresholds.
     */
    private int todayGameTime;
    /**
     * Play time in seconds up to which milestones are already claimed.
     */
    private int redEnvelopeTime;
    /**
     * Gold granted by this single reward, shown in the reward dialog.
     */
    private int gold;
    /** 游戏开始奖励时间，单位秒 */
    private int gameRewardDuration;
    /** 游戏奖励金币数 */
    private int gameRewardGold;

    public String getGameAccount()
    {
        return gameAccount;
    }

    public void setGameAccount(String gameAccount)
    {
        this.gameAccount = gameAccount;
    }

    public int getTodayGold()
    {
        return todayGold;
    }

    public void setTodayGold(int todayGold)
    {
        this.todayGold = todayGold;
    }

    public int getTodayGameTime()
    {
        return todayGameTime;
    }

    public void setTodayGameTime(int todayGameTime)
    {
        this.todayGameTime = todayGameTime;
    }

    public int getRedEnvelopeTime()
    {
        return redEnvelopeTime;
    }

    public void setRedEnvelopeTime(int redEnvelopeTime)
    {
        this.redEnvelopeTime = redEnvelopeTime;
    }

    public int getGold()
    {
        return gold;
    }

    public void setGold(int gold)
    {
        this.gold = gold;
    }

    public int getGameRewardDuration()
    {
        return gameRewardDuration;
    }

    public void setGameRewardDuration(int gameRewardDuration)
    {
        this.gameRewardDuration = gameRewardDuration;
    }

    public int getGameRewardGold()
    {
        return gameRewardGold;
    }

    public void setGameRewardGold(int gameRewardGold)
    {
        this.gameRewardGold = gameRewardGold;
    }
}
