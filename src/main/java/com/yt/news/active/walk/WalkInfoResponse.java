package com.yt.news.active.walk;

import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;
import com.yt.news.bean.VideoBean;

import java.util.List;

/**
 * The walk PK page: the first gear's target, today's and yesterday's period, the apply video, the
 * more-task list and the one-shot guide and completion flags.
 */
@Keep
public class WalkInfoResponse {
    private ItemInfoBean firstGear;
    private int firstGold;
    private boolean rankReward;
    private boolean showGuide;
    private boolean showComplete;
    private VideoBean video;
    private List<TaskBean> task;

    public ItemInfoBean getFirstGear() {
        return firstGear;
    }

    /** The gold a reached walker gets at most, shown in the rules. */
    public int getFirstGold() {
        return firstGold;
    }

    /** True while a rank reward of yesterday waits on the rank page. */
    public boolean isRankReward() {
        return rankReward;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    /** True once, on the first load after today's target was reached. */
    public boolean isShowComplete() {
        return showComplete;
    }

    public VideoBean getVideo() {
        return video;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    @Keep
    public static class ItemInfoBean {
        /** The step target of this gear. */
        private int walkNum;
        private DayInfoBean today;
        private DayInfoBean yesterday;

        public int getWalkNum() {
            return walkNum;
        }

        public DayInfoBean getToday() {
            return today;
        }

        public DayInfoBean getYesterday() {
            return yesterday;
        }

        @Keep
        public static class DayInfoBean {
            /** 1 not applied, 2 applied and walking, 3 target reached. */
            private int status;
            private int walkNum;
            private int people;
            private int periods;
            private int total;
            private long countdown;
            /** Yesterday only: 0 while its result has not been shown. */
            private int tips;

            public int getStatus() {
                return status;
            }

            public int getWalkNum() {
                return walkNum;
            }

            public int getPeople() {
                return people;
            }

            public int getPeriods() {
                return periods;
            }

            public int getTotal() {
                return total;
            }

            public long getCountdown() {
                return countdown;
            }

            public int getTips() {
                return tips;
            }

            public void setTips(int tips) {
                this.tips = tips;
            }
        }
    }

    /** A task of the more-task popup; jumps like any entry. */
    @Keep
    public static class TaskBean extends EntryBean {
        public String dec;
    }
}
