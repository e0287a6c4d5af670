/*
 * Holds a single int field, ct, with a getter and a setter.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

@Keep
public class WxExchangeBean {

    private int ct;

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

}
