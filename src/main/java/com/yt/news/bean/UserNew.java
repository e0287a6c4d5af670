/*
 * Holds a single int is_open flag, kept from shrinking by @Keep.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

@Keep
public class UserNew {
    private int is_open;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
