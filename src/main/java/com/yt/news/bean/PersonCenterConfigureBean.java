/*
 * Personal-center configuration: two ActivityCenterBean lists, an ActBannerBean, and a nested
 * small-withdraw block, each private with its own accessor pair. @Keep is on both the outer and
 * the nested class, so code shrinking keeps the names of both.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 个人中心配置
 */
@Keep
public class PersonCenterConfigureBean {
    private List<ActivityCenterBean> activity_center;//我的功能
    private List<ActivityCenterBean> task_center;//阅读任务
    private ActBannerBean act_banner;//活动奖励 banner 奖励
    private SmallWithdrawInfoBean smallWithdrawInfo;//小提现

    public List<ActivityCenterBean> getActivity_center() {
        return activity_center;
    }

    public ActBannerBean getAct_banner() {
        return act_banner;
    }

    public void setAct_banner(ActBannerBean act_banner) {
        this.act_banner = act_banner;
    }

    public void setActivity_center(List<ActivityCenterBean> activity_center) {
        this.activity_center = activity_center;
    }

    public List<ActivityCenterBean> getTask_center() {
        return task_center;
    }

    public void setTask_center(List<ActivityCenterBean> task_center) {
        this.task_center = task_center;
    }

    public SmallWithdrawInfoBean getSmallWithdrawInfo() {
        return smallWithdrawInfo;
    }

    public void setSmallWithdrawInfo(SmallWithdrawInfoBean smallWithdrawInfo) {
        this.smallWithdrawInfo = smallWithdrawInfo;
    }

    /**
     * Small-withdraw info: whether a withdrawal was made today, the amount as a string, a people
     * count and a list of avatar strings. The boolean accessors follow the JavaBean pattern, so
     * the property is withdrawToday while the field is named isWithdrawToday; anything that maps
     * by field name sees the latter.
     */
    @Keep
    public static class SmallWithdrawInfoBean {
        private boolean isWithdrawToday;
        private String amount;
        private int withdrawPeopleNum;
        private List<String> peopleAvatar;//提现人列表和头像

        public boolean isWithdrawToday() {
            return isWithdrawToday;
        }

        public void setWithdrawToday(boolean withdrawToday) {
            isWithdrawToday = withdrawToday;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getWithdrawPeopleNum() {
            return withdrawPeopleNum;
        }

        public void setWithdrawPeopleNum(int withdrawPeopleNum) {
            this.withdrawPeopleNum = withdrawPeopleNum;
        }

        public List<String> getPeopleAvatar() {
            return peopleAvatar;
        }

        public void setPeopleAvatar(List<String> peopleAvatar) {
            this.peopleAvatar = peopleAvatar;
        }
    }
}
