/*
 * Lists lottery tickets as a vertical column of TicketNumberView cards, centred horizontally. Each
 * call to refreshTicket rebuilds every card from the given list.
 */
package com.yt.news.active.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.ace.common.util.DisplayUtils;

import java.util.List;

public class TicketNumberContainerLayout extends LinearLayout {
    public TicketNumberContainerLayout(Context context) {
        this(context, null);
    }

    public TicketNumberContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void refreshTicket(List<LotteryTicketBean> ticketBeanList) {
        // Old cards are removed first, so repeated refreshes replace the list instead of appending
        // to it. An empty list leaves the layout empty.
        removeAllViews();

        for (LotteryTicketBean bean : ticketBeanList) {
            TicketNumberView ticketNumberView = new TicketNumberView(getContext());
            ticketNumberView.refrestStatus(bean.getStatus());
            ticketNumberView.setTicketNum(bean.getCode());

            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every card gets a 10dp top margin, including the first. So three tickets produce
            // three cards, each sitting 10dp below what precedes it.
            layoutParams.topMargin = DisplayUtils.getInstance().getDPsize(10.0F);
            addView(ticketNumberView, layoutParams);
        }

    }


}
