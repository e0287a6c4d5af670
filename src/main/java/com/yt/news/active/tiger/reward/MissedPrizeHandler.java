/*
 * Handles any result that won nothing. The shared dialog is restyled as a near miss, and watching
 * the video pays a small random consolation in gold, shown in its own image dialog.
 */
package com.yt.news.active.tiger.reward;

import android.graphics.Color;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.dialog.RewardDialog;

import java.util.Random;

public class MissedPrizeHandler extends RewardHandler {
    private int randomRewardCount;

    public MissedPrizeHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        // The unit is empty, so the shared dialog shows only "+N".
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_7, "", "5_tiger_1");

        // nextInt(10) yields 0 to 9, so the consolation is 10 to 19 gold. It is drawn once here,
        // so the "+N" shown and the amount passed to playVideo agree.
        randomRewardCount = new Random().nextInt(10) + 10;
    }

    @Override
    public void onHandle() {
        // Runs after handle() filled in the title and count, so these texts overwrite them.
        TextView tvTitle = dialog.getTvTitle();
        tvTitle.setTextSize(20);
        tvTitle.setTextColor(Color.parseColor("#FFD700"));
        dialog.setTitleText("你和大奖错过了");
        TextView tvReward = dialog.getTvReward();
        tvReward.setTextSize(20);
        tvReward.setText("很遗憾");
        dialog.setConfirmText("领取安慰金");
    }

    @Override
    public boolean onSuccess(int addedCount) {
        // Credits the amount the video reported and skips the base dialog.
        activity.addGold(addedCount);
        RewardDialog dialog = RewardDialog.makeDarkImageDialog(activity, true);
        dialog.setRewardCount(addedCount);
        dialog.show();
        return true;
    }

    @Override
    public int getRewardCount() {
        return randomRewardCount;
    }
}
