/*
 * Awards a double-gold card instead of gold: after the video, the activity's double-card count
 * grows by one and a card dialog replaces the base gold dialog.
 */
package com.yt.news.active.tiger.reward;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.gold.GoldGetDialog;

public class DoubleCardHandler extends RewardHandler {
    public DoubleCardHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_5, "金币卡", "5_tiger_6");
    }

    @Override
    public void onHandle() {
    }


    @Override
    public boolean onSuccess(int addedCount) {
        activity.addDoubleCount();
        GoldGetDialog.makeDoubleCard(activity).show();
        return true;
    }


    @Override
    public String getRewardDialogContent() {
        return "双倍金币卡";
    }

    /**
     * Fixed at one card, whatever the bean's gold is; this is the amount handed to playVideo.
     */
    @Override
    public int getRewardCount() {
        return 1;
    }

    @Override
    public String getRewardCountString() {
        return "+双倍";
    }
}
