/*
 * Handles a plain gold prize from the slot game. Gold is credited when the reward video succeeds,
 * or at spin end when the result carries the double flag, which credits twice the gold and uses up
 * one double card.
 */
package com.yt.news.active.tiger.reward;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.HotTigerView;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.dialog.RewardDialog;

public class CoinHandler extends RewardHandler {
    public CoinHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_2, "金币", "5_tiger_3");
    }

    @Override
    public void onHandle() {
        // handle() calls this last, so this image dialog replaces the one it just configured, and
        // the base onHotTigerGameFinish styles and shows this one instead.
        dialog = RewardDialog.makeDarkImageDialog(activity, false);
    }

    @Override
    public boolean onSuccess(int addedCount) {
        activity.addGold(addedCount);
        return super.onSuccess(addedCount);
    }

    @Override
    public void onHotTigerGameFinish(HotTigerView hotTigerView) {
        // Example: rewardGold 40 with the flag set credits 80 at once, and no video dialog is
        // shown.
        if (bean.getIsDoubleGold() != 0) {
            // 翻倍获得
            activity.addGold(bean.getRewardGold() * 2);
            activity.reduceDoubleCount();
            RewardDialog dialog = RewardDialog.makeDoubleDialog(activity, bean.getRewardGold());
            dialog.enableShowRedEnvelopeDialog(activity);
            dialog.show();
        } else {
            super.onHotTigerGameFinish(hotTigerView);
        }
    }
}
