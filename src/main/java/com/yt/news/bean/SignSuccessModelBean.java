/*
 * Carries the result of a successful sign-in: reward text, an EntryBean, the sign-in day count, a
 * withdraw prompt flag with its button text, and whether a treasure box can be opened. All values
 * are set from outside.
 */
package com.yt.news.bean;

public class SignSuccessModelBean {

    /**
     * The setter is named setGotoWithdraw rather than setIsGotoWithdraw, so JavaBeans-style tools
     * see the property as gotoWithdraw.
     */
    private boolean isGotoWithdraw;

    public boolean isGotoWithdraw() {
        return isGotoWithdraw;
    }

    public void setGotoWithdraw(boolean gotoWithdraw) {
        isGotoWithdraw = gotoWithdraw;
    }

    /**
     * 是否可以打开宝箱，默认 -1
     */
    private int canOpenTreasure = -1;

    public int getCanOpenTreasure() {
        return canOpenTreasure;
    }

    public void setCanOpenTreasure(int canOpenTreasure) {
        this.canOpenTreasure = canOpenTreasure;
    }

    public String reward;
    public EntryBean entryBean;
    private String signAdd;

    public String getSignAdd() {
        return signAdd;
    }

    public void setSignAdd(String signAdd) {
        this.signAdd = signAdd;
    }

    private int sign_day;

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    private String withdrawButtonText;

    public String getWithdrawButtonText() {
        return withdrawButtonText;
    }

    public void setWithdrawButtonText(String withdrawButtonText) {
        this.withdrawButtonText = withdrawButtonText;
    }
}
