package com.yt.news.active.guessnum.bean;

import android.support.annotation.Keep;

/**
 * The lucky-number rules, one rule per "|"-separated part.
 */
@Keep
public class GuessRule {
    private String rules;

    public String getRules() {
        return rules;
    }
}
