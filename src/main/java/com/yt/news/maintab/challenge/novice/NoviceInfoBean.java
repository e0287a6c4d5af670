/*
 * Holds the new-user welfare page data returned by the small-amount index query. It carries the
 * balance and gold, the withdrawal state and option, the per-day login gold list, a withdrawal
 * roster and the user's current welfare day. Two nested beans describe one roster entry and one
 * welfare day. Each class carries @Keep, which stops code shrinking from removing or renaming it
 * and its members.
 */
package com.yt.news.maintab.challenge.novice;

import android.support.annotation.Keep;

import com.yt.news.bean.WithdrawItemBean;

import java.util.List;

@Keep
public class NoviceInfoBean {
    /**
     * The accessors are isWithdrawToday and setWithdrawToday, named without a doubled "is".
     */
    private boolean isWithdrawToday;//是否已提现
    private int gold;//金币
    /**
     * Kept as a string; NoviceActivity converts it with new BigDecimal, so it must hold a plain
     * decimal number.
     */
    private String money_rmb;//现金余额
    private WithdrawItemBean smallWithdrawInfo;//小额提现金额
    /**
     * Ordered by day; NoviceActivity maps index i to the i-th of its three day views.
     */
    private List<NoviceWelfareDay> welfareDayList;
    private String nickName;//昵称
    /**
     * Stays 0 when the response does not set it.
     */
    private int reservationNum = 0;//排队人数
    private List<WithdrawInfoBean> withdrawPeopleList;//提现名单
    /**
     * Read as a count of days that get a finished marker and as the index of the next day in
     * welfareDayList.
     */
    private int noviceDays;//新手是第几天

    public boolean isWithdrawToday() {
        return isWithdrawToday;
    }

    public void setWithdrawToday(boolean withdrawToday) {
        isWithdrawToday = withdrawToday;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getMoney_rmb() {
        return money_rmb;
    }

    public void setMoney_rmb(String money_rmb) {
        this.money_rmb = money_rmb;
    }

    public WithdrawItemBean getSmallWithdrawInfo() {
        return smallWithdrawInfo;
    }

    public void setSmallWithdrawInfo(WithdrawItemBean smallWithdrawInfo) {
        this.smallWithdrawInfo = smallWithdrawInfo;
    }

    public List<NoviceWelfareDay> getWelfareDayList() {
        return welfareDayList;
    }

    public void setWelfareDayList(List<NoviceWelfareDay> welfareDayList) {
        this.welfareDayList = welfareDayList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(int reservationNum) {
        this.reservationNum = reservationNum;
    }

    public List<WithdrawInfoBean> getWithdrawPeopleList() {
        return withdrawPeopleList;
    }

    public void setWithdrawPeopleList(List<WithdrawInfoBean> withdrawPeopleList) {
        this.withdrawPeopleList = withdrawPeopleList;
    }

    public int getNoviceDays() {
        return noviceDays;
    }

    public void setNoviceDays(int noviceDays) {
        this.noviceDays = noviceDays;
    }

    /**
     * One row of the withdrawal roster: limit is shown with a yuan suffix, and time is shown as
     * given.
     */
    @Keep
    public static class WithdrawInfoBean {
        private String nickName;
        private String limit;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One login day: login_golds is the gold shown for it, and is_receive_award picks the received
     * or missed icon once the day has passed.
     */
    @Keep
    public static class NoviceWelfareDay {
        private int login_golds;//登陆金币
        private boolean is_receive_award;//是否领取奖励

        public int getLogin_golds() {
            return login_golds;
        }

        public void setLogin_golds(int login_golds) {
            this.login_golds = login_golds;
        }

        public boolean isIs_receive_award() {
            return is_receive_award;
        }

        public void setIs_receive_award(boolean is_receive_award) {
            this.is_receive_award = is_receive_award;
        }
    }
}
