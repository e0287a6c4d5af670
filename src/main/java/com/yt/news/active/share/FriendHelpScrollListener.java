package com.yt.news.active.share;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;

/**
 * Fades the head in as the page scrolls under it, so its title stays readable.
 */
public class FriendHelpScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final FriendHelpActivity activity;

    public FriendHelpScrollListener(FriendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = Math.max(1, activity.layoutHead.getHeight());
        int alpha = Math.min(255, Math.max(0, scrollY * 255 / height));
        activity.layoutHead.setBackgroundColor(Color.argb(alpha, 0xFF, 0x3A, 0x49));
    }
}
