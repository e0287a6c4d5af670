package com.yt.news.maintab.important;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a shown tip off the screen.
 */
public class TipDismissRunnable implements Runnable {
    private final ImportantTaskActivity activity;
    private final ViewGroup content;
    private final View tip;

    public TipDismissRunnable(ImportantTaskActivity activity, ViewGroup content, View tip) {
        this.activity = activity;
        this.content = content;
        this.tip = tip;
    }

    @Override
    public void run() {
        content.removeView(tip);
        if (activity.tipDismissTask == this) {
            activity.tipDismissTask = null;
        }
    }
}
