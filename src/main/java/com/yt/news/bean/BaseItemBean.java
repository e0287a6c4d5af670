/*
 * Plain item holder with a title, a subtitle and content text, none of them checked.
 */
package com.yt.news.bean;

/**
 * 常用item
 */
public class BaseItemBean {
    public String title;
    public String subTitle;
    public String content;
}
