/*
 * Holds the signed-in user as a lazily loaded, process-wide singleton backed by the private
 * SharedPreferences file "user". getInstance() rebuilds the object from the JSON stored under
 * "whole_json". saveToLocal() writes the whole object back with Gson, and clearUserInfo() drops
 * both the cached instance and the stored file. Login state is simply whether an instance exists,
 * and the other accessors turn the server's balances into display text.
 */
package com.example.ace.common.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class User {

    /**
     * Cache shared by all the static helpers; null means no user is loaded. setInstance changes it
     * in memory only, so saveToLocal must be called for a change to survive a restart.
     */
    static User instance;

    public String token;
    public String userId;
    private String gold;
    private String money;
    private String channel;
    /**
     * 货币总数
     * */
    private String money_total;
    private String name;
    private String avatar;
    public String phoneNumber;
    public String sex;
    public String birthday;
    public String realname;
    public String copperNum;
    public String job;
    public String reward;
    /**
     * 邀请id
     * */
    private String inviterId;

    /**
     * 上级的邀请码，"0" 表示没有
     * */
    private String invite_code;
    /**
     * 历史累计的金币
     * */
    private int totalGold;
    /**
     * 可用的金币
     * */
    private int balanceGold;
    private boolean firstLoginFunpp;

    /**
     * 申诉成功后为true
     * */
    private boolean appealSuccess;

    /**
     * While nothing is cached, every call retries the preferences load, so with no stored or no
     * parsable record each call rereads preferences and returns null.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = initUserLocal();
        }
        return instance;
    }

    public static void setInstance(User value) {
        instance = value;
    }

    public static boolean isLogin() {
        return getInstance() != null;
    }

    public static String getUserId() {
        // getInstance() runs first so that the static field is loaded before it is read. With no
        // user the result is an empty string, but a loaded user whose userId is null yields null.
        return getInstance() == null ? "" : instance.userId;
    }

    public static String getToken() {
        return getInstance() == null ? "" : instance.token;
    }

    /**
     * Malformed stored JSON is swallowed and instance is left unchanged. That value is null,
     * because getInstance only calls this method while the cache is empty.
     */
    private static User initUserLocal() {

        try {
            String whole_json = getUserSharePreference().getString("whole_json", null);
            if (whole_json != null) {
                instance = new Gson().fromJson(whole_json, User.class);
            }
        } catch (JsonSyntaxException e) {
        }
        return instance;
    }

    private static SharedPreferences getUserSharePreference() {
        return AppContext.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }


    public static void clearUserInfo() {
        // Does nothing when no user is loaded; otherwise commit() wipes the whole "user" file
        // synchronously on the calling thread.
        if (!isLogin()) {
            return;
        }
        instance = null;
        User.getUserSharePreference().edit().clear().commit();
    }

    public void saveToLocal() {
        // Gson skips the static instance field, so only this user's own fields go into whole_json.
        getUserSharePreference().edit().putString("whole_json", new Gson().toJson(this)).commit();
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCopperNum() {
        return copperNum;
    }

    public void setCopperNum(String copperNum) {
        this.copperNum = copperNum;
    }

    public double getNumericMoney() {
        // Unlike getGoldNum there is no fallback: a null or non-numeric money string makes
        // Double.parseDouble throw.
        return Double.parseDouble(money);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getGoldNum() {
        try {
            // Any parse failure, including a null gold string, returns 0.
            return Integer.parseInt(gold);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_total() {
        return money_total;
    }

    public void setMoney_total(String money_total) {
        this.money_total = money_total;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean haveBindPhone() {
        return !CommonUtil.isNull(phoneNumber);
    }

    public boolean haveSetSex() {
        return !CommonUtil.isNull(sex);
    }

    public boolean haveSetBirthday() {
        return !CommonUtil.isNull(birthday);
    }

    public boolean haveSetJob() {
        return !CommonUtil.isNull(job);
    }

    public boolean haveSetRealname() {
        return !CommonUtil.isNull(realname);
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getSuperiorInviteCode() {
        // The code "0" means there is no superior and becomes an empty string; a null code is
        // returned as null.
        if (TextUtils.equals(invite_code, "0")) {
            return "";
        }
        return invite_code;
    }

    public void setSuperiorInviteCode(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public String getTotalGoldStr() {
        // From ten million upward the count is shown in units of 10,000 with integer division,
        // e.g. 12,345,678 becomes "1234万".
        if (totalGold < 10000000) {
            return String.valueOf(totalGold);
        } else {
            return String.format("%d万", totalGold / 10000);
        }
    }

    public int getBalanceGold() {
        return balanceGold;
    }

    public void setBalanceGold(int balanceGold) {
        this.balanceGold = balanceGold;
    }

    public String getBalanceGoldStr() {
        if (balanceGold < 10000000) {
            return String.valueOf(balanceGold);
        } else {
            return String.format("%d万", balanceGold / 10000);

        }
    }

    public String getWorthAmountStr() {
        // 少于100金币按0.01显示，之后按 金币/10000 分档保留两位、一位或不保留小数
        if (balanceGold < 100) {
            return "0.01";
        } else if (balanceGold < 1000000) {
            // Examples: 5,000 gold gives 0.5 and prints "0.50"; 2,500,000 prints "250.0";
            // 12,345,678 takes the last branch and prints "1234".
            return String.format("%.2f", balanceGold / 10000f);
        } else if (balanceGold < 10000000) {
            return String.format("%.1f", balanceGold / 10000f);
        } else {
            return String.format("%d", balanceGold / 10000);
        }
    }

    public boolean isFirstLoginFunpp() {
        return firstLoginFunpp;
    }

    public void setFirstLoginFunpp(boolean firstLoginFunpp) {
        this.firstLoginFunpp = firstLoginFunpp;
    }


    public boolean isAppealSuccess() {
        return appealSuccess;
    }

    public void setAppealSuccess(boolean appealSuccess) {
        this.appealSuccess = appealSuccess;
    }
}
