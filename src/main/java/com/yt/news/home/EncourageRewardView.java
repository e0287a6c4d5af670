package com.yt.news.home;

/**
 * Callbacks a screen implements so the reward presenters can show, hide or dismiss its
 * encourage-reward entry.
 */
public interface EncourageRewardView {

    void showEncourageReward(HomeEncourageRewardBean encourageRewardBean);

    void hideEncourageReward();

    void dismissEncourageReward(HomeEncourageRewardBean encourageRewardBean);
}
