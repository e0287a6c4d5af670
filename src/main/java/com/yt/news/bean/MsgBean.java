/*
 * A system message with a title, a time, content text and an attached entry.
 */
package com.yt.news.bean;

/**
 * 系统消息实体
 */
public class MsgBean {
    public String title;//   300次红包奖励
    public String time;
    public String content;//   恭喜您获得新的红包奖励，请尽快提取到零钱！
    public EntryBean entryBean;
}
