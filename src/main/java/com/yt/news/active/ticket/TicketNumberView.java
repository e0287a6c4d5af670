/*
 * Shows one lottery ticket as a card with a status label, a title and six single-character number
 * cells. The constructor inflates the layout returned by getContainerId into this frame and binds
 * its views. Subclasses can therefore change the look just by overriding that method.
 * refrestStatus chooses the backgrounds and one shared text colour from the draw status.
 * setTicketNum spreads a ticket code across the cells.
 */
package com.yt.news.active.ticket;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.yt.news.R;

import java.util.List;

public class TicketNumberView extends FrameLayout {
    private View containerView;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindViews({R.id.tv_ticket_num1, R.id.tv_ticket_num2, R.id.tv_ticket_num3, R.id.tv_ticket_num4, R.id.tv_ticket_num5, R.id.tv_ticket_num6})
    List<TextView> tvTicketNumList;

    public TicketNumberView(Context context) {
        this(context, null);
    }

    public TicketNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getContainerId runs inside the superclass constructor path, before any subclass field
        // initializers. An override must therefore return a constant and not read its own fields.
        containerView = LayoutInflater.from(context).inflate(getContainerId(), this, true);
        ButterKnife.bind(this);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    protected int getContainerId() {
        return R.layout.layout_ticket;
    }

    /**
     * Fills cells left to right, one character each, stopping at the shorter of the code and the
     * six cells. For example, "12345678" shows "123456", and "123" fills three cells while the
     * other three keep their earlier text. A null code throws.
     */
    public void setTicketNum(String ticketNum) {
        for (int i = 0; i < ticketNum.length() && i < tvTicketNumList.size(); i++) {
            tvTicketNumList.get(i).setText(String.valueOf(ticketNum.charAt(i)));
        }
    }

    /**
     * Status 1 shows won with a red tint, and 2 shows missed in grey. Every other value, including
     * 0, shows pending and keeps the default colour set first. The title and all six number cells
     * always receive the same colour.
     */
    public void refrestStatus(int status) {
        int color = Color.parseColor("#FF5C5C");
        if (status == 1) {
            tvStatus.setText("已中奖");
            tvStatus.setBackgroundResource(R.drawable.bg_lottery_ticket_item_status_win);
            setBackgroundResource(R.drawable.bg_lottery_ticket_item_win);
            color = Color.parseColor("#F70A0A");
        } else if (status == 2) {
            tvStatus.setText("未中奖");
            tvStatus.setBackgroundResource(R.drawable.bg_lottery_ticket_item_status_missed);
            setBackgroundResource(R.drawable.bg_lottery_ticket_item_missed);
            color = Color.parseColor("#C1C1C1");
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_lottery_ticket_item_status_pending_draw);
            setBackgroundResource(R.drawable.bg_lottery_ticket_item_pending_draw);
            tvStatus.setText("待开奖");
        }
        tvTitle.setTextColor(color);
        for (TextView textView : tvTicketNumList) {
            textView.setTextColor(color);
        }
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

}
