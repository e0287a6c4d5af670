/*
 * Plain holder for a periods string, one luck_number and a luck_data list of integers, with only
 * getters and setters. Unlike the other beans in this package it is not Parcelable, and @Keep
 * protects it from shrinking.
 */
package com.yt.news.active.guessnum.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class LuckyNumHome {

    private String periods;
    private int luck_number;
    private List<Integer> luck_data;

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public int getLuck_number() {
        return luck_number;
    }

    public void setLuck_number(int luck_number) {
        this.luck_number = luck_number;
    }

    public List<Integer> getLuck_data() {
        return luck_data;
    }

    public void setLuck_data(List<Integer> luck_data) {
        this.luck_data = luck_data;
    }
}
