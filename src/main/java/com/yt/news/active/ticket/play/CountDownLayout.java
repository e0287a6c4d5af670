package com.yt.news.active.ticket.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ace.common.util.DisplayUtils;

import java.util.Locale;

/**
 * The countdown of a draw: hours, minutes and seconds to a timed draw, or, for a draw when full,
 * the places left as a row of digit cells.
 */
public class CountDownLayout extends LinearLayout {
    private TextView[] cells = new TextView[0];

    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        switchToTime();
    }

    /** Three cells, hh : mm : ss. */
    public void switchToTime() {
        build(3, ":");
    }

    /** One cell for each digit of the place count. */
    public void switchToPerson(int digits) {
        build(Math.max(1, digits), null);
    }

    public void setTimeCountDown(String hour, String minutes, String seconds) {
        if (cells.length == 3) {
            cells[0].setText(hour);
            cells[1].setText(minutes);
            cells[2].setText(seconds);
        }
    }

    /** Right-aligned digits, zero-padded to the cells: 7 in three cells reads 0 0 7. */
    public void setPersonCountDown(int count) {
        String digits = String.format(Locale.US, "%0" + cells.length + "d", Math.max(0, count));
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(String.valueOf(digits.charAt(digits.length() - cells.length + i)));
        }
    }

    private void build(int count, String separator) {
        removeAllViews();
        cells = new TextView[count];
        int pad = DisplayUtils.getInstance().getDPsize(4);
        for (int i = 0; i < count; i++) {
            if (i > 0 && separator != null) {
                TextView sep = new TextView(getContext());
                sep.setText(separator);
                sep.setTextColor(Color.WHITE);
                sep.setPadding(pad, 0, pad, 0);
                addView(sep);
            }
            TextView cell = new TextView(getContext());
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(Color.parseColor("#FF1530"));
            cell.setBackgroundColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, 0, pad, 0);
            cell.setText("0");
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = separator == null && i > 0 ? pad : 0;
            addView(cell, lp);
            cells[i] = cell;
        }
    }
}
