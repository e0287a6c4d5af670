/*
 * Reward data with three parts: a read flag as an int, a nested user holding a copper String, and
 * a list of shop items typed as WithdrawItemBean.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

import com.yt.news.bean.WithdrawItemBean;

import java.util.List;

@Keep
public class RewardBean {

    private int is_read;
    private UserBean user;
    private List<WithdrawItemBean> shop;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public List<WithdrawItemBean> getShop() {
        return shop;
    }

    public void setShop(List<WithdrawItemBean> shop) {
        this.shop = shop;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Keep
    public static class UserBean {

        private String copper;

        public String getCopper() {
            return copper;
        }

        public void setCopper(String copper) {
            this.copper = copper;
        }
    }

}
