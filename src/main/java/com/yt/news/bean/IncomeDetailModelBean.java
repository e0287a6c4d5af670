/*
 * Model for the income detail screen. It holds money and gold detail rows, an entry, yesterday's
 * rate and exchanged gold, balance totals as strings, today's detail rows, and a week of earnings
 * points. The public fields are read directly, and the private ones through their accessor pairs.
 * Only hasTodayEarningsDetails holds any logic.
 */
package com.yt.news.bean;

import java.util.List;

public class IncomeDetailModelBean {
    public List<IncomeDetailBean> list_money;
    public List<IncomeDetailBean> list_gold;
    public EntryBean entryBean;
    public String exchangeRateYesterday;   // 昨日汇率
    public String exchangedGoldYesterday; // 昨日兑换的金币
    private String gold;
    private String money;
    private String money_rmb;//现金
    private String money_total;//总金币
    private String gold_total;//总零钱
    private List<IncomeDetailBean> todayEarningsDetails;//今天的收益明细
    private List<WeeklyEarningBean> weeklyEarnings;//一周的收益变化

    public List<IncomeDetailBean> getTodayEarningsDetails() {
        return todayEarningsDetails;
    }

    public void setTodayEarningsDetails(List<IncomeDetailBean> todayEarningsDetails) {
        this.todayEarningsDetails = todayEarningsDetails;
    }

    /**
     * True only when the list is non-null and has at least one element. A null list and an empty
     * list both count as no details, so callers can skip the section with this one check.
     */
    public boolean hasTodayEarningsDetails() {
        return todayEarningsDetails != null && todayEarningsDetails.size() > 0;
    }

    public List<WeeklyEarningBean> getWeeklyEarnings() {
        return weeklyEarnings;
    }

    public void setWeeklyEarnings(List<WeeklyEarningBean> weeklyEarnings) {
        this.weeklyEarnings = weeklyEarnings;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_rmb() {
        return money_rmb;
    }

    public void setMoney_rmb(String money_rmb) {
        this.money_rmb = money_rmb;
    }

    public String getMoney_total() {
        return money_total;
    }

    public void setMoney_total(String money_total) {
        this.money_total = money_total;
    }

    public String getGold_total() {
        return gold_total;
    }

    public void setGold_total(String gold_total) {
        this.gold_total = gold_total;
    }

    /**
     * One point of the weekly earnings: a time label string and an income as an int.
     */
    public static class WeeklyEarningBean {
        private String time;
        private int income;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }
    }
}
