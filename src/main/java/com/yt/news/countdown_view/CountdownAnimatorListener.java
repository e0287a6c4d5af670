package com.yt.news.countdown_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the countdown's listener when a run starts and when the countdown is complete. */
class CountdownAnimatorListener extends AnimatorListenerAdapter {

    private final CountdownView view;
    private boolean cancelled;

    CountdownAnimatorListener(CountdownView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.listener != null) {
            view.listener.onStart();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancel (pause, step stop) also ends the animation; only a run to the end finishes.
        if (!cancelled && view.isFinished() && view.listener != null) {
            view.listener.onFinished();
        }
    }
}
