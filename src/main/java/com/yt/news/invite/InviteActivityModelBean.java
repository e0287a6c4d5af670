/*
 * Data holder for the invite screen: invite code, share texts and URLs, reward figures, VIP
 * requirement, avatars, banner, rule images, and two nested beans for an earnings breakdown and
 * for rule entries. @Keep keeps the classes and their members through code shrinking. Only isVip
 * computes anything; the rest are fields and accessors. InviteActivity reads the public fields
 * directly and the private ones through getters.
 */
package com.yt.news.invite;

import android.support.annotation.Keep;

import com.example.ace.common.util.CommonUtil;
import com.yt.news.bean.ActBannerBean;

import java.util.List;

@Keep
public class InviteActivityModelBean {

    private String invite_title;
    /**
     * Shown on screen and copied to the clipboard by InviteActivity.
     */
    public String inviteCode;
    public String shareUrlTitle;
    public String shareUrlSubtitle;
    public String shareUrlTarget;
    public String shareUrlImage;
    /**
     * shareWatermarkImage is used for the WeChat timeline share, and shareWatermarkImageQR for the
     * QR page.
     */
    public String shareWatermarkImage;
    public String shareWatermarkImageQR;

    public String firstInviteExtraCondition;
    public String firstInviteExtraMoney;
    /**
     * Displayed with 20 added.
     */
    public int inviteReward;
    public String percent;
    public String estimatedMoney;

    public String gold;

    /**
     * When non-null, setEarningsDetails shows it in a dialog.
     */
    private EarningsDetails earnings_details;
    public List<RuleDataBean> new_rule_data; //好友赚现金规则内容

    /**
     * The first three URLs become overlapping avatars. A null list hides the invite details block.
     */
    private List<String> avatar;

    /**
     * Also decides VIP status through isVip.
     */
    public String vipRequirement;
    public String vip_contact_qq;
    private int is_invite; //为0时显示邀请规则更新弹窗

    private List<String> ruleImageList; //邀好友赚现金----规则
    private ActBannerBean act_banner;

    /**
     * Zero hides the invite details block.
     */
    public int invitePerson;
    public String income_invite;
    /**
     * Counts as VIP when CommonUtil.isNull reports vipRequirement as null. InviteActivity uses the
     * result to hide the become-VIP button and passes it on to the record page.
     */
    public boolean isVip() {
        return CommonUtil.isNull(vipRequirement);
    }

    public String getInvite_title() {
        return invite_title;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public EarningsDetails getEarnings_details() {
        return earnings_details;
    }

    public void setEarnings_details(EarningsDetails earnings_details) {
        this.earnings_details = earnings_details;
    }

    public List<RuleDataBean> getNew_rule_data() {
        return new_rule_data;
    }

    public void setNew_rule_data(List<RuleDataBean> new_rule_data) {
        this.new_rule_data = new_rule_data;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public ActBannerBean getAct_banner() {
        return act_banner;
    }

    public void setAct_banner(ActBannerBean act_banner) {
        this.act_banner = act_banner;
    }

    public List<String> getRuleImageList() {
        return ruleImageList;
    }

    public void setRuleImageList(List<String> ruleImageList) {
        this.ruleImageList = ruleImageList;
    }

    /**
     * Earnings breakdown, handed as a whole to EarningsDetailsDialog.
     */
    @Keep
    public static class EarningsDetails{
        private int commission;
        private int invite_reward;
        private int increase_person;
        private String tips;

        public int getCommission() {
            return commission;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public int getInvite_reward() {
            return invite_reward;
        }

        public void setInvite_reward(int invite_reward) {
            this.invite_reward = invite_reward;
        }

        public int getIncrease_person() {
            return increase_person;
        }

        public void setIncrease_person(int increase_person) {
            this.increase_person = increase_person;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * One rule entry with a title, content and an integer reward.
     */
    @Keep
    public static class RuleDataBean{
        private String title;
        private String content;
        private int reward;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }
    }
}
