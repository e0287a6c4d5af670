package com.yt.news.bean;

/** A rule of the invite screen: a heading and its text. */
public class InviteRuleBean {

    public String title;
    public String subTitle;
}
