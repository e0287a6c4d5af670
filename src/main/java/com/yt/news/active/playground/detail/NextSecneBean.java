package com.yt.news.active.playground.detail;

import android.support.annotation.Keep;

/**
 * The running round of the same game; id 0 when the game is offline.
 */
@Keep
public class NextSecneBean {
    private int id;

    public int getId() {
        return id;
    }
}
