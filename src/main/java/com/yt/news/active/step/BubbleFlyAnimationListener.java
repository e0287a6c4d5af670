package com.yt.news.active.step;

import android.view.View;
import android.view.animation.Animation;

import com.yt.news.active.step.widget.StepRewardBubbleView;

/**
 * After a claimed bubble has flown to the button: hides it, frees its place and fills it with a
 * bubble still waiting, if any.
 */
public class BubbleFlyAnimationListener implements Animation.AnimationListener {

    private final StepRewardActivity activity;
    private final StepRewardBubbleView bubbleView;

    public BubbleFlyAnimationListener(StepRewardActivity activity, StepRewardBubbleView bubbleView) {
        this.activity = activity;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bubbleView.setOnClickListener(null);
        bubbleView.setVisibility(View.GONE);
        activity.availableBubbleViews.add(bubbleView);
        if (activity.bubbleConfigures != null) {
            activity.showBubbles();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
