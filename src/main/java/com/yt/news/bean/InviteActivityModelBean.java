/*
 * Groups the values an invite screen works with: invite counts and money as strings, the invite
 * code, share title, image, target and watermark data, a list of rule entries and a nested
 * earnings block. Public fields are read and written directly, while the earnings block goes
 * through a getter and setter. The only derived value is the VIP check, which passes the stored
 * threshold string to a shared helper.
 */
package com.yt.news.bean;

import com.example.ace.common.util.StatusBarUtils;

import java.util.List;

public class InviteActivityModelBean {
    public String income_invite;
    public String invitePerson;
    public String percent;
    public String inviteReward;
    public String estimatedMoney;
    public String gold;
    public String inviteCode;
    public String shareUrlSubtitle;
    public String shareUrlTitle;
    public String shareUrlImage;
    public String shareUrlTarget;
    public String shareWatermarkImage;
    public String shareWatermarkImageQR;
    //点击升级VIP，请添加如下QQ客服了解
    public String vip_contact_qq;
    /**
     * Null until assigned; nothing here creates the list.
     */
    public List<InviteRuleBean> rule_data;
    // "xx"代表获取用户是否是会员时的VIP门槛，"xx"是一个数字
    public String vipRequirement;

    /**
     * VIP status comes from vipRequirement alone through StatusBarUtils.isVip; no other field here
     * plays a part.
     */
    public boolean isVip() {
        return StatusBarUtils.isVip(vipRequirement);
    }

    /**
     * Unlike the other fields it is private and reached through the accessors below; it stays null
     * until set.
     */
    private EarningsDetails earnings_details;

    /**
     * Three integer counts and a tip text, each with a getter and setter; the ints stay 0 when
     * never set.
     */
    public static class EarningsDetails {
        private int commission;
        private int increase_person;
        private int invite_reward;
        private String tips;

        public int getCommission() {
            return commission;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public int getIncrease_person() {
            return increase_person;
        }

        public void setIncrease_person(int increase_person) {
            this.increase_person = increase_person;
        }

        public int getInvite_reward() {
            return invite_reward;
        }

        public void setInvite_reward(int invite_reward) {
            this.invite_reward = invite_reward;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public EarningsDetails getEarnings_details() {
        return earnings_details;
    }

    public void setEarnings_details(EarningsDetails earnings_details) {
        this.earnings_details = earnings_details;
    }

    public String firstInviteExtraMoney;
    public String firstInviteExtraCondition;
}
