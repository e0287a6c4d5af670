package com.yt.news.active.ticket;

import android.support.annotation.Keep;

import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.VideoBean;

import java.util.List;

/**
 * A draw session's current period as the play page shows it (state, tickets, players, countdown,
 * the next period and the last one), or, for the details page, one drawn period with its winning
 * codes.
 */
@Keep
public class LotteryTicketDetailsResponse {
    /** 0 open, 1 drawing, 2 not started. */
    private int sessionStatus;
    /** 0 draws at a set time, 1 when full. */
    private int drawType;
    /** 0 gold, 1 goods. */
    private int prizeType;
    private String prizeName;
    private String periodNum;
    private int ticketNum;
    private int maxTicketNum;
    /** Players so far, places in all, tickets given and prizes. */
    private int people;
    private int totalPerson;
    private int maxNum;
    private int limit;
    /** Seconds to the draw (or to the start). */
    private int countdown;
    private String nextPeriodNum;
    private String nextReward;
    private String nextStart;
    private List<ListBean> list;
    private List<LotteryTicketBean> user_list;
    private List<String> winCodes;
    private LastPeriodInfo last;
    private VideoBean actionDetails;

    public int getSessionStatus() {
        return sessionStatus;
    }

    public int getDrawType() {
        return drawType;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public int getMaxTicketNum() {
        return maxTicketNum;
    }

    public int getPeople() {
        return people;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getLimit() {
        return limit;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getNextPeriodNum() {
        return nextPeriodNum;
    }

    public String getNextReward() {
        return nextReward;
    }

    public String getNextStart() {
        return nextStart;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<LotteryTicketBean> getUser_list() {
        return user_list;
    }

    public List<String> getWinCodes() {
        return winCodes;
    }

    public LastPeriodInfo getLast() {
        return last;
    }

    public VideoBean getActionDetails() {
        return actionDetails;
    }

    /** A player of the period: avatar and nickname, as the park's rounds list them. */
    @Keep
    public static class ListBean extends DetailBean.ListBean {
    }

    /**
     * The session's last drawn period: the user's result (1 won) and whether the lucky bag every
     * player gets was opened (is_f_gold); the bag opens through actionDetails.
     */
    @Keep
    public static class LastPeriodInfo {
        private String id;
        private String periodNum;
        private int status;
        private boolean is_f_gold;
        private VideoBean actionDetails;

        public String getId() {
            return id;
        }

        public String getPeriodNum() {
            return periodNum;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIs_f_gold() {
            return is_f_gold;
        }

        public VideoBean getActionDetails() {
            return actionDetails;
        }
    }
}
