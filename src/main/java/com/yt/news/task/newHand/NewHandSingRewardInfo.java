/*
 * A data holder for the newcomer sign-in section: reward amounts and labels for three days, the
 * current day, a total, a single reward and an open flag, each with a getter and setter. The field
 * names are snake_case, and @Keep stops code shrinking from removing or renaming the class and its
 * members, so a mapper can still match those names.
 */
package com.yt.news.task.newHand;

import android.support.annotation.Keep;

@Keep
public class NewHandSingRewardInfo {
    private int one_day_reward;
    private int two_day_reward;
    private int three_day_reward;
    /**
     * NewHandTaskActivity reads this as the sign-in day: 1 shows 3 days left in the exit prompt, 2
     * shows 2, and any other value shows 1.
     */
    private int today;
    /**
     * Shown by NewHandTaskActivity when is_open is 1; 10000 of it is displayed as one yuan.
     */
    private long reward;
    private String totalnum;
    private String one_day;
    private String two_day;
    private String three_day;
    /**
     * A value of 1 makes NewHandTaskActivity show the sign-in reward dialog after loading; any
     * other value skips the dialog.
     */
    private int is_open;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getOne_day() {
        return one_day;
    }

    public void setOne_day(String one_day) {
        this.one_day = one_day;
    }

    public String getTwo_day() {
        return two_day;
    }

    public void setTwo_day(String two_day) {
        this.two_day = two_day;
    }

    public String getThree_day() {
        return three_day;
    }

    public void setThree_day(String three_day) {
        this.three_day = three_day;
    }

    public int getOne_day_reward() {
        return one_day_reward;
    }

    public void setOne_day_reward(int one_day_reward) {
        this.one_day_reward = one_day_reward;
    }

    public int getTwo_day_reward() {
        return two_day_reward;
    }

    public void setTwo_day_reward(int two_day_reward) {
        this.two_day_reward = two_day_reward;
    }

    public int getThree_day_reward() {
        return three_day_reward;
    }

    public void setThree_day_reward(int three_day_reward) {
        this.three_day_reward = three_day_reward;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
