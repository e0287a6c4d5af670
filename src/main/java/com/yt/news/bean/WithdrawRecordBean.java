/*
 * Plain holder of one withdrawal record's display strings: title, subtitle, status and time.
 */
package com.yt.news.bean;

public class WithdrawRecordBean {
    public String title;
    public String subTitle;
    public String status;
    public String time;
}
