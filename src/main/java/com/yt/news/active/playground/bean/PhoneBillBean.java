/*
 * One phone-credit option. It pairs a credit amount with a copper count and a selection flag.
 * Unlike GoldExchangeBean, the flag must be passed to the constructor.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

@Keep
public class PhoneBillBean {
    private String phoneBill;
    private String copperNum;
    private boolean isSelector;

    public PhoneBillBean(String phoneBill, String copperNum, boolean isSelector) {
        this.phoneBill = phoneBill;
        this.copperNum = copperNum;
        this.isSelector = isSelector;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public String getPhoneBill() {
        return phoneBill;
    }

    public void setPhoneBill(String phoneBill) {
        this.phoneBill = phoneBill;
    }

    public String getCopperNum() {
        return copperNum;
    }

    public void setCopperNum(String copperNum) {
        this.copperNum = copperNum;
    }
}
