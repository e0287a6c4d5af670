package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The rounds the user joined.
 */
@Keep
public class RecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Keep
    public static class ListBean {
        /** The round's id. */
        private String id;
        /** 1 PK, 2 treasure. */
        private int type;
        private String title;
        private String img;
        private String periods;
        /** 0 running, 1 won, 2 not won. */
        private int status;
        /** The round's own status: 1 running, 2 drawn. */
        private int pk_status;
        /** Entries the user may still add. */
        private int can_join;
        /** Draw time. */
        private String u_time;
        /** 1 copper, 2 gold, 3 card code. */
        private int rewardType;
        /** 2 once a card prize is claimed. */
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

        public int getStatus() {
            return status;
        }

        public int getPk_status() {
            return pk_status;
        }

        public int getCan_join() {
            return can_join;
        }

        public String getU_time() {
            return u_time;
        }

        public int getRewardType() {
            return rewardType;
        }

        public int getReward_tatus() {
            return reward_tatus;
        }
    }
}
