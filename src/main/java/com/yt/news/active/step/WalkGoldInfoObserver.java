package com.yt.news.active.step;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.yt.news.active.step.bean.WalkGoldInfoBean;

import java.util.ArrayList;

/**
 * Takes the stage and bubble configs into the page: the steps already paid, the stages, and the
 * bubbles, placed now if the page is laid out (else by the layout pass in onCreate).
 */
public class WalkGoldInfoObserver implements Observer<WalkGoldInfoBean> {

    private final StepRewardActivity activity;

    public WalkGoldInfoObserver(StepRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable WalkGoldInfoBean bean) {
        if (bean == null) {
            return;
        }
        activity.currentStep = bean.getStep();
        activity.stepConfigures = bean.getStep_configure();
        activity.bubbleConfigures = bean.getBubble_configure() == null
                ? new ArrayList<WalkGoldInfoBean.BubbleConfigureBean>()
                : new ArrayList<>(bean.getBubble_configure());
        if (activity.pbStep.getWidth() > 0) {
            activity.showBubbles();
        }
        activity.updateStepNumber(activity.getStepCount());
    }
}
