package com.yt.news.passthrough.bean;

import android.support.annotation.Keep;

/**
 * One line of the winners ticker: who, with avatar, and what they got.
 */
@Keep
public class LunBo {
    private String nickname;
    private String headimgurl;
    private String desc;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getDesc() {
        return desc;
    }
}
