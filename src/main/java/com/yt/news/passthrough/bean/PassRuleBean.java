package com.yt.news.passthrough.bean;

import android.support.annotation.Keep;

/**
 * The pass-through rules: the activity time, and the rule lines joined with "|".
 */
@Keep
public class PassRuleBean {
    private String time;
    private String pass;

    public String getTime() {
        return time;
    }

    public String getPass() {
        return pass;
    }
}
