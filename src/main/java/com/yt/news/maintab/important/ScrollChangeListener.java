package com.yt.news.maintab.important;

import android.support.v4.widget.NestedScrollView;

/**
 * Slides the floating activity icon half out of sight while the page scrolls, and back once the
 * page has been still for a moment.
 */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private static final long SHOW_DELAY = 1000;

    private final ImportantTaskActivity activity;
    private boolean hidden;
    private final Runnable showBack = new Runnable() {
        @Override
        public void run() {
            if (hidden) {
                hidden = false;
                activity.animateActiveIcon(activity.ivActive.getTranslationX(), 0);
            }
        }
    };

    public ScrollChangeListener(ImportantTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!hidden) {
            hidden = true;
            activity.animateActiveIcon(0, activity.ivActive.getWidth() / 2f);
        }
        v.removeCallbacks(showBack);
        v.postDelayed(showBack, SHOW_DELAY);
    }
}
