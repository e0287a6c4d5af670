/*
 * Grants extra lottery draws: after the video, the activity's draw counter grows by a fixed three,
 * and the base dialog announces "+3".
 */
package com.yt.news.active.tiger.reward;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.bean.HotTigerResultBean;

public class LotteryChanceHandler extends RewardHandler {
    public LotteryChanceHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_6, "次抽奖机会", "5_tiger_7");
    }

    @Override
    public void onHandle() {


    }

    @Override
    public boolean onSuccess(int addedCount) {
        // Adds getRewardCount rather than addedCount: a counter at 2 becomes 5.
        activity.refreshLotteryCount(activity.getLotteryCount() + getRewardCount());
        return super.onSuccess(addedCount);
    }

    @Override
    public int getRewardCount() {
        return 3;
    }
}
