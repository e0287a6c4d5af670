/*
 * Holds the data for the small-withdrawal page as plain fields with getters and setters. The same
 * shape is used for each task row in TaskInfoBean. @Keep stops code shrinking from removing or
 * renaming the class and its members. Amounts arrive as strings and are parsed by the activity:
 * money as an integer and money_rmb as a BigDecimal.
 */
package com.yt.news.withdraw.small;

import android.support.annotation.Keep;

import com.yt.news.bean.WithdrawItemBean;

import java.util.List;

@Keep
public class SmallWithdrawalResponse {
    /**
     * 提现须知通知内容
     */
    private String tx_notice;
    /**
     * 我的金币：1234
     */
    private String moneyShow;
    /**
     * 预约提现的人数
     */
    private int reservationNum;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 金币数
     */
    private String money;
    /**
     * 对应的RMB数
     */
    private String money_rmb;
    /**
     * 普通任务列表
     */
    private List<TaskInfoBean> normalTaskList;
    /**
     * 普通提现信息
     */
    private List<WithdrawItemBean> withdrawList;
    /**
     * 今天是否成功提现过
     */
    private boolean isWithdrawToday;

    /**
     * 提现进度条最大值
     */
    private int progressGoldTotal;

    /**
     * 真实姓名
     */
    private String realName;

    public String getTx_notice() {
        return tx_notice;
    }

    public void setTx_notice(String tx_notice) {
        this.tx_notice = tx_notice;
    }

    public String getMoneyShow() {
        return moneyShow;
    }

    public void setMoneyShow(String moneyShow) {
        this.moneyShow = moneyShow;
    }

    public int getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(int reservationNum) {
        this.reservationNum = reservationNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The activity parses this with Integer.valueOf, so it has to hold a whole number such as
     * "1500".
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Parsed with new BigDecimal, so it has to be a plain decimal string such as "0.3".
     */
    public String getMoney_rmb() {
        return money_rmb;
    }

    public void setMoney_rmb(String money_rmb) {
        this.money_rmb = money_rmb;
    }

    public List<TaskInfoBean> getNormalTaskList() {
        return normalTaskList;
    }

    public void setNormalTaskList(List<TaskInfoBean> normalTaskList) {
        this.normalTaskList = normalTaskList;
    }

    /**
     * The activity reads only element 0 of this list for the withdraw item.
     */
    public List<WithdrawItemBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawItemBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    /**
     * The field carries the "is" prefix, while the setter is named setWithdrawToday.
     */
    public boolean isWithdrawToday() {
        return isWithdrawToday;
    }

    public void setWithdrawToday(boolean withdrawToday) {
        isWithdrawToday = withdrawToday;
    }

    /**
     * Used as the divisor when the activity computes the progress percentage from money.
     */
    public int getProgressGoldTotal() {
        return progressGoldTotal;
    }

    public void setProgressGoldTotal(int progressGoldTotal) {
        this.progressGoldTotal = progressGoldTotal;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Keep
    public static class TaskInfoBean {
        private String title;
        private String des;
        /**
         * 0:未完成	1:已完成
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * The activity checks the step only when this equals 1.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
