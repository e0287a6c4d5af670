/*
 * Plain data holder for one record's details, filled and read only through its getters and setters
 * with no logic of its own. Each field starts at Java's default (null, 0 or 0L) until a setter
 * runs, and nothing checks the values that are set. Fields use underscored names, and the matching
 * getters and setters keep those names.
 */
package com.yt.news.passthrough.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep marks the class so code shrinking leaves the class and its members in place under their own
 * names.
 */
@Keep
public class PassDetail {
    private String id;
    private String date;
    private int type;
    private int checkpoint;
    private int level;
    /**
     * The three amount fields are long, while the other counters and flags are int, so these can
     * hold values past the int range.
     */
    private long money;
    private long reward;
    private long tx_money;
    private int status;
    private int day;
    /**
     * is_status, is_join and is_open are plain ints, not booleans, so any number set here is
     * stored and returned unchanged.
     */
    private int is_status;
    private int is_join;
    private int receive;
    private int residual_day;
    private int is_open;
    /**
     * Stays null until setLunbo is called.
     */
    private List<LunBo> lunbo;
    private int next_checkpoint;
    /**
     * Held as a String, not a number, so any numeric meaning is left to whoever reads it.
     */
    private String  task_bonus;

    public String getTask_bonus() {
        return task_bonus;
    }

    public void setTask_bonus(String task_bonus) {
        this.task_bonus = task_bonus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public List<LunBo> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunBo> lunbo) {
        this.lunbo = lunbo;
    }

    public int getNext_checkpoint() {
        return next_checkpoint;
    }

    public void setNext_checkpoint(int next_checkpoint) {
        this.next_checkpoint = next_checkpoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(int checkpoint) {
        this.checkpoint = checkpoint;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public long getTx_money() {
        return tx_money;
    }

    public void setTx_money(long tx_money) {
        this.tx_money = tx_money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getIs_status() {
        return is_status;
    }

    public void setIs_status(int is_status) {
        this.is_status = is_status;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getResidual_day() {
        return residual_day;
    }

    public void setResidual_day(int residual_day) {
        this.residual_day = residual_day;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
