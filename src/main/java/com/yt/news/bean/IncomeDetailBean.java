/*
 * One income detail row: a title, a subtitle and a time string.
 */
package com.yt.news.bean;

/**
 * 收入明细
 */
public class IncomeDetailBean {
    public String title;
    public String subTitle;
    public String time;
}
