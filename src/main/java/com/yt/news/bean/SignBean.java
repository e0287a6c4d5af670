/*
 * Holds one day's sign-in record: the day label and amount as strings, gold and money as ints, a
 * signed flag, two bonus texts and an optional attached VideoBean. Public fields are read
 * directly, while the rest go through getters and setters named after the snake_case fields, so
 * isIs_video pairs with is_video.
 */
package com.yt.news.bean;

public class SignBean {
    public String day;
    public String amount;
    private int gold;
    public boolean signed;
    private String task_bonus;
    private String sign_bonus;
    private VideoBean videoBean;
    private boolean is_video;
    private boolean is_bid_red;
    private int money;

    /**
     * Kept beside gold so an earlier gold figure can be held next to the current one; nothing here
     * links the two values.
     */
    private int oldGold;

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public boolean isIs_bid_red() {
        return is_bid_red;
    }

    public void setIs_bid_red(boolean is_bid_red) {
        this.is_bid_red = is_bid_red;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getSign_bonus() {
        return sign_bonus;
    }

    public void setSign_bonus(String sign_bonus) {
        this.sign_bonus = sign_bonus;
    }

    public String getTask_bonus() {
        return task_bonus;
    }

    public void setTask_bonus(String task_bonus) {
        this.task_bonus = task_bonus;
    }

    public int getOldGold() {
        return oldGold;
    }

    public void setOldGold(int oldGold) {
        this.oldGold = oldGold;
    }
}
