package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One round of a PK or treasure game as its detail page shows it.
 */
@Keep
public class DetailBean {
    private String id;
    private int type;
    private String title;
    private String img;
    private String periods;
    /** Copper of one entry. */
    private String copper;
    /** Entries the round takes, entries made, entries one user may make. */
    private int num;
    private int haveNum;
    private int peopleNum;
    /** 1 running, 2 drawn. */
    private int status;
    /** 0 joined and waiting for the draw, 1 won, 2 not won, 3 not joined. */
    private int userstatus;
    /** The user's lottery codes in this round. */
    private List<String> userList;
    /** The round's participants. */
    private List<ListBean> list;
    private WinBean win;
    /** Winners of earlier rounds of this game. */
    private List<WinBean> last;
    private List<LunboBean> lunbo;
    /** The user's prize of this round, when won: 1 copper, 2 gold, 3 card code; 2 when claimed. */
    private String reward_id;
    private int reward_type;
    private int reward_tatus;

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

    public String getPeriods() {
        return periods;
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

    public int getStatus() {
        return status;
    }

    public int getUserstatus() {
        return userstatus;
    }

    public List<String> getUserList() {
        return userList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public WinBean getWin() {
        return win;
    }

    public List<WinBean> getLast() {
        return last;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public String getReward_id() {
        return reward_id;
    }

    public int getReward_type() {
        return reward_type;
    }

    public int getReward_tatus() {
        return reward_tatus;
    }

    @Keep
    public static class ListBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    @Keep
    public static class WinBean implements Serializable {
        private String nickname;
        private String avatar;
        private String code;
        private String periods;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCode() {
            return code;
        }

        public String getPeriods() {
            return periods;
        }
    }

    @Keep
    public static class LunboBean {
        private String headimgurl;
        private String str;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getStr() {
            return str;
        }
    }
}
