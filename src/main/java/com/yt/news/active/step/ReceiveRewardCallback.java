package com.yt.news.active.step;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;

import com.example.ace.common.util.ToastUtils;
import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.maintab.challenge.RewardResponseBean;

/**
 * The stage reward for the steps sent: marks them paid, adds the gold, and offers the video that
 * pays more at once ("立即领取").
 */
public class ReceiveRewardCallback extends ResponseCallback<RewardResponseBean> {

    private final StepRewardActivity activity;
    private final int step;

    public ReceiveRewardCallback(StepRewardActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onSuccess(RewardResponseBean result) {
        activity.currentStep = step;
        activity.addGold(result.getGold());
        activity.updateStepNumber(step);
        final WalkGoldInfoBean info = ViewModelProviders.of(activity).get(StepRewardViewModel.class).getWalkGoldInfo().getValue();
        final RewardDialog dialog = RewardDialog.makeDarkRewardVideoDialog(activity);
        dialog.setRewardCount(result.getGold());
        if (info != null && info.getGet_now_url() != null && info.getGet_now_gold_rewards() > 0) {
            dialog.setConfirmText(String.format("再领%s金币", info.getGet_now_gold_rewards()));
            dialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
                @Override
                public boolean onConfirmClick(Dialog d) {
                    activity.showGetNowReward(dialog, info);
                    return true;
                }
            });
        } else {
            dialog.setDoubleVisibility(android.view.View.GONE);
        }
        dialog.show();
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        ToastUtils.showShortMsg(msg);
    }
}
