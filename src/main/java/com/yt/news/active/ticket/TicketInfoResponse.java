/*
 * Carries a ticket response of one code string and a ticket count; @Keep keeps both fields through
 * code shrinking.
 */
package com.yt.news.active.ticket;

import android.support.annotation.Keep;

@Keep
public class TicketInfoResponse {
    private String code;
    private int ticketNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

}
