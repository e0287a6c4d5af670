/*
 * Handles a gold prize that can be doubled. At spin end, a result with the double flag is paid
 * twice over at once; otherwise the plain amount is credited right away, and a dialog with a
 * double button offers the video, whose success credits its reported amount and opens the double
 * dialog.
 */
package com.yt.news.active.tiger.reward;

import android.view.View;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.HotTigerView;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.dialog.RewardDialog;

public class DoubleCoinHandler extends RewardHandler {
    public DoubleCoinHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_1, "金币", "5_tiger_2");
    }

    @Override
    public void onHandle() {
        // Only the look changes, so confirm still runs the base listener that plays the video.
        dialog.setDoubleVisibility(View.VISIBLE);
        dialog.setConfirmText("我要翻倍");
    }

    @Override
    public boolean onSuccess(int addedCount) {
        // No call to super, so the base gold dialog is replaced by the double dialog.
        activity.addGold(addedCount);
        RewardDialog.makeDoubleDialog(activity, addedCount).show();
        return true;
    }


    @Override
    public void onHotTigerGameFinish(HotTigerView hotTigerView) {
        // Example: rewardGold 25 with the flag set credits 50 and uses one double card. Without
        // the flag, 25 is credited here before the video is offered.
        if (bean.getIsDoubleGold() != 0) {
            activity.addGold(bean.getRewardGold() * 2);
            activity.reduceDoubleCount();
            RewardDialog dialog = RewardDialog.makeDoubleDialog(activity, bean.getRewardGold());
            dialog.enableShowRedEnvelopeDialog(activity);
            dialog.show();
        } else {
            activity.addGold(bean.getRewardGold());
            dialog.setDoubleVisibility(View.VISIBLE);
            dialog.setTitleText("已获得奖励");
            super.onHotTigerGameFinish(hotTigerView);
        }
    }
}
