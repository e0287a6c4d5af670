/*
 * Carries a single share timestamp field, kept from renaming by @Keep.
 */
package com.yt.news.active.tiger.bean;

import android.support.annotation.Keep;

@Keep
public class SharePosterBean {

    private long share_time;

    public long getShare_time() {
        return share_time;
    }

    public void setShare_time(long share_time) {
        this.share_time = share_time;
    }
}
