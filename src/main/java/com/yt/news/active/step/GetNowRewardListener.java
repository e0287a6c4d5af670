package com.yt.news.active.step;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.func.dialog.RewardDialog;

/**
 * The "立即领取" video after a stage reward (its gold is the config's get_now_gold_rewards, paid
 * by the video's task): the gold is added and shown in place of the first dialog.
 */
public class GetNowRewardListener extends IRewardVideoAdapter.SimpleRewardVideoListener {

    private final StepRewardActivity activity;
    private final RewardDialog rewardDialog;

    public GetNowRewardListener(StepRewardActivity activity, RewardDialog rewardDialog, WalkGoldInfoBean goldInfoBean) {
        this.activity = activity;
        this.rewardDialog = rewardDialog;
    }

    @Override
    public boolean onSuccess(int gold) {
        rewardDialog.dismiss();
        activity.addGold(gold);
        RewardDialog dialog = RewardDialog.makeDarkImageDialog(activity, true);
        dialog.setRewardCount(gold);
        dialog.setTitleText("额外奖励已到账");
        dialog.show();
        return true;
    }
}
