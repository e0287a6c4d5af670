/*
 * Holds the outcome of one lottery draw: the reward picked (type, id, gold), a double-gold flag,
 * and the lottery counts after the draw. It is a plain getter/setter holder kept by @Keep, and
 * unlike HotTigerInfoBean it is not Serializable.
 */
package com.yt.news.active.tiger.bean;

import android.support.annotation.Keep;

@Keep
public class HotTigerResultBean {

    private String rewardType;
    /**
     * An int, even though the name suggests an id string.
     */
    private int rewardUUID;
    private int moeny_type;
    private int rewardGold;
    private String codeId;
    /**
     * An int flag, not a boolean, so any check has to compare it against a number.
     */
    private int isDoubleGold;
    /**
     * These two counts repeat the fields of the same name in HotTigerInfoBean, as the values after
     * this draw.
     */
    private int surplusLotteryCount;
    private int alreadyLotteryCount;
    private String type;

    public int getRewardUUID() {
        return rewardUUID;
    }

    public void setRewardUUID(int rewardUUID) {
        this.rewardUUID = rewardUUID;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public int getMoeny_type() {
        return moeny_type;
    }

    public void setMoeny_type(int moeny_type) {
        this.moeny_type = moeny_type;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getIsDoubleGold() {
        return isDoubleGold;
    }

    public void setIsDoubleGold(int isDoubleGold) {
        this.isDoubleGold = isDoubleGold;
    }

    public int getSurplusLotteryCount() {
        return surplusLotteryCount;
    }

    public void setSurplusLotteryCount(int surplusLotteryCount) {
        this.surplusLotteryCount = surplusLotteryCount;
    }

    public int getAlreadyLotteryCount() {
        return alreadyLotteryCount;
    }

    public void setAlreadyLotteryCount(int alreadyLotteryCount) {
        this.alreadyLotteryCount = alreadyLotteryCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
