/*
 * Displays a ticket with the small card layout. TicketNumberView inflates whatever getContainerId
 * returns while it is being constructed, so overriding that method alone swaps the layout. The
 * small layout must still hold every view id the parent binds.
 */
package com.yt.news.active.ticket;

import android.content.Context;
import android.util.AttributeSet;

import com.yt.news.R;

/**
 * 小卡片
 */
public class TicketNumberSmallView extends TicketNumberView {
    public TicketNumberSmallView(Context context) {
        super(context);
    }

    public TicketNumberSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContainerId() {
        return R.layout.layout_ticket_small;
    }
}
