package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The park's home page: the user's copper and gold, the rounds of one tab, the winner marquee and
 * the flags of the new-user gift (is_open) and the daily sign (is_sign_open, day, day_rule).
 */
@Keep
public class DrawBean {

    private UserBean user;
    private List<ListBean> list;
    private List<String> lunbo;
    private int is_open;
    private int is_sign_open;
    /** The sign day reached, 1 to 7. */
    private int day;
    /** Copper of each sign day. */
    private List<PlaySignBean> day_rule;

    public UserBean getUser() {
        return user;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getLunbo() {
        return lunbo;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getIs_sign_open() {
        return is_sign_open;
    }

    public int getDay() {
        return day;
    }

    public List<PlaySignBean> getDay_rule() {
        return day_rule;
    }

    @Keep
    public static class UserBean {
        private String copper;
        private String gold;

        public String getCopper() {
            return copper;
        }

        public void setCopper(String copper) {
            this.copper = copper;
        }

        public String getGold() {
            return gold;
        }
    }

    /** One round on sale: type 1 PK, 2 treasure (夺宝). */
    @Keep
    public static class ListBean {
        private String id;
        private int type;
        private String title;
        private String img;
        /** Copper of one entry. */
        private String copper;
        /** Entries the round takes, and entries made. */
        private int num;
        private int haveNum;
        /** Entries one user may make. */
        private int peopleNum;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCopper() {
            return copper;
        }

        public int getNum() {
            return num;
        }

        public int getHaveNum() {
            return haveNum;
        }

        public int getPeopleNum() {
            return peopleNum;
        }
    }
}
