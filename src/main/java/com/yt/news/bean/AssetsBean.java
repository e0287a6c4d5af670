/*
 * Personal-center data: the inviter id, balances as strings, an activity list, entry and banner
 * items, the channel, unread counts and the real-name status. Public fields are read directly, and
 * the private ones through their getters and setters. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 个人中心数据
 */
@Keep
public class AssetsBean {
    public String inviterId;//上级id
    public String gold;//以换算成金币的零钱
    public String money;//以换算成零钱的金币
    public String qq;
    public String badge;
    public String money_total;//总金币
    public List<ActivityCenterBean> activityList;
    public EntryBean entryBean;
    public EntryBean entryBeanTuia;
    public List<EntryBean> banner;//自己的侧边栏位
    public String channel;
    /**
     * A plain count, as opposed to is_read, which holds the read state of system messages as an
     * int code.
     */
    public int unreadMsg;//未读消息
    private int is_read;//系统消息未读状态
    private int is_p_auth;//用户实名状态
    public String url_cpl;
    private String money_rmb;//现金
    private String showCancelAmount;

    public int getIs_p_auth() {
        return is_p_auth;
    }

    public void setIs_p_auth(int is_p_auth) {
        this.is_p_auth = is_p_auth;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMoney_rmb() {
        return money_rmb;
    }

    public void setMoney_rmb(String money_rmb) {
        this.money_rmb = money_rmb;
    }

    public String getShowCancelAmount() {
        return showCancelAmount;
    }

    public void setShowCancelAmount(String showCancelAmount) {
        this.showCancelAmount = showCancelAmount;
    }
}
