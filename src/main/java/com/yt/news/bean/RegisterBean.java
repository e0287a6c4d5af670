/*
 * Registration result: the user, an invite reward as a float, and the same reward as a string.
 */
package com.yt.news.bean;

import com.example.ace.common.bean.User;

public class RegisterBean {
    public User user;
    public float inviteReward;//     10
    public String reward;//等同于inviteReward
}
