package com.yt.news.active.step.bubble;

import android.view.View;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.active.step.StepRewardActivity;
import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.active.step.widget.StepRewardBubbleView;
import com.yt.news.func.ResponseCallback;
import com.yt.news.maintab.challenge.RewardResponseBean;

/**
 * A tap on a walk-to-earn bubble: a bubble with a video entry is paid after its video, any other
 * at once; the paid bubble flies to the reward button.
 */
public class BubbleClickHandler {

    private final StepRewardActivity activity;
    private final View bubbleView;
    private final WalkGoldInfoBean.BubbleConfigureBean bubble;
    private boolean claiming;

    BubbleClickHandler(StepRewardActivity activity, View bubbleView, WalkGoldInfoBean.BubbleConfigureBean bubble) {
        this.activity = activity;
        this.bubbleView = bubbleView;
        this.bubble = bubble;
    }

    public void handle() {
        if (claiming) {
            return;
        }
        WalkGoldInfoBean.BubbleConfigureBean.EntryBean entry = bubble.getEntry();
        IRewardVideoAdapter adapter = entry == null ? null : AdAdapter.getRewardVideoAdapter(entry.getType());
        if (adapter == null) {
            claim();
            return;
        }
        claiming = true;
        adapter.playVideo(activity, new IRewardVideoAdapter.Params(entry.getSlotId(), "step_bubble"),
                new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int rewardCount) {
                        claiming = false;
                        claim();
                        return true;
                    }

                    @Override
                    public void onFailure(int errorCode, String reason) {
                        claiming = false;
                    }
                });
    }

    private void claim() {
        claiming = true;
        activity.getPresenter().receiveBubble(bubble.getId(), new ResponseCallback<RewardResponseBean>() {
            @Override
            public void onSuccess(RewardResponseBean result) {
                activity.addGold(result.getGold());
                activity.flyBubbleToReward((StepRewardBubbleView) bubbleView);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                claiming = false;
            }
        });
    }
}
