package com.yt.news.countdown_view;

import android.animation.ValueAnimator;

/**
 * Draws the countdown's progress; a non-video page stops at its step target and reports the step.
 */
class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final CountdownView view;

    CountdownUpdateListener(CountdownView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        boolean stepDone = !view.isVideoNews && value < 1f && value >= view.targetProgress;
        if (stepDone) {
            value = view.targetProgress;
        }
        view.progress = value;
        view.sweepAngle = (int) (360 * value);
        view.invalidate();
        if (view.listener != null) {
            view.listener.onProgress(value);
        }
        if (stepDone && animation == view.animator) {
            view.cancelAnimator();
            if (view.listener instanceof CountdownView.CountdownFinishListener) {
                CountdownView.CountdownFinishListener listener = (CountdownView.CountdownFinishListener) view.listener;
                listener.onStepProgress(value);
                listener.onStepComplete();
            }
        }
    }
}
