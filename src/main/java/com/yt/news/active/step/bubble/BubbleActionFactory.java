package com.yt.news.active.step.bubble;

import android.app.Activity;
import android.view.View;

import com.yt.news.active.step.StepRewardActivity;
import com.yt.news.active.step.bean.WalkGoldInfoBean;

/**
 * Makes the tap handler of a walk-to-earn bubble.
 */
public class BubbleActionFactory {

    public static BubbleClickHandler create(Activity activity, View bubbleView, WalkGoldInfoBean.BubbleConfigureBean bubble) {
        return new BubbleClickHandler((StepRewardActivity) activity, bubbleView, bubble);
    }
}
