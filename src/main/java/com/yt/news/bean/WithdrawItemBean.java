/*
 * Describes one item in the withdrawal list: gold cost, amount text, platform and account, stock
 * counters, a selection flag, and progress counters for unlock conditions. Some fields are private
 * with accessors and others are public and set directly. The status code picks which unlock
 * condition applies, and isConditionSatisfying combines the matching progress checks into one
 * answer.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

/**
 * 提现列表item Bean
 */
@Keep
public class WithdrawItemBean {

    private int gold;
    private String account;
    private String tips;
    private String platformName;
    /**
     * Selection state for the list row, changed through setSelected.
     */
    private boolean isSelected;
    private int type;
    private String id;
    private String title;
    private String shopIcon;

    public long getHas_change() {
        return has_change;
    }

    public void setHas_change(long has_change) {
        this.has_change = has_change;
    }

    private long has_change;

    public long getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(long buy_count) {
        this.buy_count = buy_count;
    }

    private long buy_count;

    public long getLeft_count() {
        return left_count;
    }

    public void setLeft_count(long left_count) {
        this.left_count = left_count;
    }

    private long left_count;

    public String amount;
    public String amount_show;

    public String activateCondition;
    public String activateDetail;

    public String subTitle;

    /**
     * The public progress and privilege fields below have no accessors and are read directly by
     * the completion checks.
     */
    public int corner_status;
    public int privilegeTime;
    public int progressRead;
    public int progressReadTotal;
    public int progressSign;
    public int progressSignTotal;
    public boolean signedToday;

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    private String copper;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
    private String label;

    public int getProgressActive() {
        return progressActive;
    }

    public void setProgressActive(int progressActive) {
        this.progressActive = progressActive;
    }

    private int progressActive;

    public int getProgressActiveTotal() {
        return progressActiveTotal;
    }

    public void setProgressActiveTotal(int progressActiveTotal) {
        this.progressActiveTotal = progressActiveTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int progressActiveTotal;
    /**
     * Defaults to -1, which matches none of the codes 1, 2 or 3, so an item whose status is never
     * set counts as satisfying its condition.
     */
    int status = -1;

    public boolean needSignAndRead() {
        // Status 1 requires both signing and reading to be complete.
        return status == 1;
    }

    public boolean needSign() {
        // Status 2 requires only signing to be complete.
        return status == 2;
    }

    public boolean needPrivilege() {
        // Status 3 requires an active privilege.
        return status == 3;
    }

    public boolean havePrivilege(){
        // Any positive privilegeTime counts as having the privilege; zero or negative does not.
        return privilegeTime>0;
    }

    public boolean isReadComplete() {
        // Uses equality, not at-least: 5 of 5 is complete, 6 of 5 is not, and 0 of 0 is complete.
        return progressRead == progressReadTotal;
    }

    public boolean isActiveComplete() {
        // Same equality rule as the read and sign checks.
        return progressActive == progressActiveTotal;
    }

    public boolean isSignComplete() {
        return progressSign == progressSignTotal;
    }

    /**
     * Branches on status in order; for example status 1 with sign 3/3 and read 2/5 gives false,
     * status 2 with sign 3/3 gives true, status 3 with privilegeTime 0 gives false, and any other
     * status, including the default -1, gives true.
     */
    public boolean isConditionSatisfying() {
        if (needSignAndRead()) {
            return isSignComplete() && isReadComplete();
        } else if (needSign()) {
            return isSignComplete();
        }else if (needPrivilege()) {
            return havePrivilege();
        } else {
            return true;
        }
    }

}
