/*
 * Holds the slot-machine activity state: lottery counts, ad and share counts with their last
 * timestamps, and four milestone reward amounts. It is Serializable so it can travel whole, and
 * @Keep stops code shrinking from renaming the fields. getAlreadyOpenBox turns the four reward
 * fields into the list of milestone boxes already opened.
 */
package com.yt.news.active.tiger.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class HotTigerInfoBean implements Serializable {

    private int watchAdsCount;
    private int twoCard;
    private int shareCount;
    private int surplusLotteryCount;
    private int alreadyLotteryCount;
    private long lastWatchAdsTimestamp;
    private long lastShredTimestamp;
    /**
     * One reward field per milestone box; a nonzero value counts as that box being opened in
     * getAlreadyOpenBox.
     */
    private int rewards_5;
    private int rewards_20;
    private int rewards_40;
    private int rewards_60;
    private String codeId;
    private int default_num;
    private String type;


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

    public long getLastShredTimestamp() {
        return lastShredTimestamp;
    }

    public void setLastShredTimestamp(long lastShredTimestamp) {
        this.lastShredTimestamp = lastShredTimestamp;
    }

    public long getLastWatchAdsTimestamp() {
        return lastWatchAdsTimestamp;
    }

    public void setLastWatchAdsTimestamp(long lastWatchAdsTimestamp) {
        this.lastWatchAdsTimestamp = lastWatchAdsTimestamp;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getTwoCard() {
        return twoCard;
    }

    public void setTwoCard(int twoCard) {
        this.twoCard = twoCard;
    }

    public int getWatchAdsCount() {
        return watchAdsCount;
    }

    public void setWatchAdsCount(int watchAdsCount) {
        this.watchAdsCount = watchAdsCount;
    }

    public int getRewards_5() {
        return rewards_5;
    }

    public void setRewards_5(int rewards_5) {
        this.rewards_5 = rewards_5;
    }

    public int getRewards_20() {
        return rewards_20;
    }

    public void setRewards_20(int rewards_20) {
        this.rewards_20 = rewards_20;
    }

    public int getRewards_40() {
        return rewards_40;
    }

    public void setRewards_40(int rewards_40) {
        this.rewards_40 = rewards_40;
    }

    public int getRewards_60() {
        return rewards_60;
    }

    public void setRewards_60(int rewards_60) {
        this.rewards_60 = rewards_60;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getDefault_num() {
        return default_num;
    }

    public void setDefault_num(int default_num) {
        this.default_num = default_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the milestone flags whose reward is nonzero, in the fixed order 5, 20, 40, 60, with
     * one array entry per flag added. For example, rewards_5=10, rewards_20=0, rewards_40=3 and
     * rewards_60=0 give {"5","40"}. If all four are zero, the result is an empty array, not null.
     */
    public String[] getAlreadyOpenBox(){
        List<String> alreadyOpenBox = new ArrayList<>();
        // The rewards and flags arrays are parallel: index i of one matches index i of the other,
        // so both must keep the same order and length. The flag strings are the same values that
        // OpenBoxBean.getAdsFrom switches on.
        int[] rewards = new int[]{rewards_5,rewards_20,rewards_40,rewards_60};
        String[] flags = new String[]{"5","20","40","60"};
        for (int i = 0; i < rewards.length; i++) {
            if(rewards[i] != 0){
                alreadyOpenBox.add(flags[i]);
            }
        }
        return alreadyOpenBox.toArray(new String[alreadyOpenBox.size()]);
    }

}
