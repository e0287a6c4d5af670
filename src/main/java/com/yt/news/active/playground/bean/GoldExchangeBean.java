/*
 * One gold-to-copper exchange option. It pairs a gold amount with a copper count, both as Strings,
 * and has a selected flag for list selection.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

@Keep
public class GoldExchangeBean {
    private String goldNum;
    private String copperNum;//可兑换的铜板数
    /**
     * 是否被选中
     */
    private boolean selected ;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GoldExchangeBean(String goldNum, String copperNum) {
        this.goldNum = goldNum;
        this.copperNum = copperNum;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getCopperNum() {
        return copperNum;
    }

    public void setCopperNum(String copperNum) {
        this.copperNum = copperNum;
    }
}
