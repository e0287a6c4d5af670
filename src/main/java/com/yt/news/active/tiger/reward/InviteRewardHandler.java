/*
 * Offers a cash prize that is claimed by inviting friends rather than by watching a video. The
 * shared reward dialog keeps its layout, but its confirm button leads to the invite screen.
 */
package com.yt.news.active.tiger.reward;

import android.app.Dialog;
import android.content.Intent;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.invite.InviteActivity;

public class InviteRewardHandler extends RewardHandler {
    public InviteRewardHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_4, "元现金", "5_tiger_5");
    }

    @Override
    public void onHandle() {
        dialog.setConfirmText("邀请好友即领");
        // handle() registers its video listener before calling this. This listener's confirm
        // action only starts InviteActivity and never calls playRewardVideo.
        dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }

            @Override
            public boolean onConfirmClick(Dialog dialog) {
                activity.startActivity(new Intent(activity, InviteActivity.class));
                return false;
            }
        });
    }

    @Override
    public boolean onSuccess(int addedCount) {

        return super.onSuccess(addedCount);
    }


    /**
     * A fixed 8, so the dialog reads "+8" with the unit 元现金 whatever rewardGold holds.
     */
    @Override
    public int getRewardCount() {
        return 8;
    }
}
