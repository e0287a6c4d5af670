package com.yt.news.active.ticket;

import android.support.annotation.Keep;

/**
 * One of the user's tickets in a period: its six-digit code and its state (0 waiting for the draw,
 * 1 won, 2 missed).
 */
@Keep
public class LotteryTicketBean {
    private String code;
    private int status;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
