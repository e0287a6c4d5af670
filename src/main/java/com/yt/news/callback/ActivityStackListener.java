package com.yt.news.callback;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing; override the ones needed.
 */
public class ActivityStackListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
