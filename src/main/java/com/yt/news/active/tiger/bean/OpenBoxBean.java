/*
 * Describes opening one milestone box: the gold awarded and which milestone (completeDraws) it
 * belongs to. getAdsFrom maps that milestone to a fixed ad-source tag.
 */
package com.yt.news.active.tiger.bean;

import android.support.annotation.Keep;

@Keep
public class OpenBoxBean {

    private String codeId;
    private int rewardGold;
    /**
     * 5
     * 20
     * 40
     * 60
     */
    private String completeDraws;
    private String type;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getCompleteDraws() {
        return completeDraws;
    }

    public void setCompleteDraws(String completeDraws) {
        this.completeDraws = completeDraws;
    }

    /**
     * Maps each of the four milestone strings to its own fixed tag, and returns an empty string
     * for any other value. completeDraws must be set first, because a Java switch on a null String
     * throws NullPointerException.
     */
    public String getAdsFrom(){
        switch (completeDraws){
            case "5":
                return "5_tiger_8";
            case "20":
                return "5_tiger_9";
            case "40":
                return "5_tiger_10";
            case "60":
                return "5_tiger_11";
            default:
                return "";
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
