package com.yt.news.active.share;

/**
 * Once the bar is laid out: its progress counts pixels from its left edge, so its maximum is its
 * width.
 */
public class FriendHelpInitRunnable implements Runnable {
    private final FriendHelpActivity activity;

    public FriendHelpInitRunnable(FriendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pbHelpCount != null) {
            activity.pbHelpCount.setMax(Math.max(1, activity.pbHelpCount.getWidth()));
        }
    }
}
