/*
 * Fills the footer of a reading page with the current page position from a PageLoader, a 24-hour
 * clock, and a BatteryView. init must be given the loader before updatePageIndex is called, and it
 * sets the clock immediately. After that, a time-tick receiver, registered on attach and
 * unregistered on detach, refreshes the clock once a minute. updateColor applies one theme color
 * to all three parts.
 */
package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.safe.SafeBroadcastReceiver;
import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.lib.R2;
import com.alnorix.reader.ui.read.page.load.PageInfo;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.text.SimpleDateFormat;
import java.util.Date;

@EViewGroup(R2.layout.ytr_page_reader_bottom_layout)
public class PageReaderBottomView extends RelativeLayout {
    @ViewById(R2.id.ytr_page_index)
    protected TextView mPageIndex;
    @ViewById(R2.id.ytr_time)
    protected TextView mTime;
    @ViewById(R2.id.ytr_battery)
    protected BatteryView mBatteryView;

    /**
     * Supplied by init and read by updatePageIndex. It must be set before that method is called.
     */
    private PageLoader mLoader;
    private TimeBroadcast mTimeBroadcast;
    private Context mContext;

    public PageReaderBottomView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PageReaderBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PageReaderBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public PageReaderBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    public void init(PageLoader loader) {
        this.mLoader = loader;
        // Time ticks arrive only on minute boundaries. Without this call, the clock would stay
        // blank until the next tick.
        updateTime();
    }

    public void updatePageIndex() {
        PageInfo cur = mLoader.cur();
        // pos is zero-based, so pos 0 of 10 pages shows "1/10".
        mPageIndex.setText(String.format("%d/%d", cur.pos + 1, cur.total));
    }

    public void updateEmpty() {
        mPageIndex.setText("");
    }

    public void updateColor(int color) {
        mPageIndex.setTextColor(color);
        mTime.setTextColor(color);
        // BatteryView.setColor reaches that view's paint, so this needs the battery view's
        // initPaint to have run.
        mBatteryView.setColor(color);
    }

    private String formatDate(long time) {
        Date curDate = new Date(time);
        // A new formatter is built on each call and uses the default locale and time zone. A time
        // of 14:05 shows as "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(curDate);
    }

    private void updateTime() {
        mTime.setText(formatDate(WrapperUtils.currentTimeMillis()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimeBroadcast != null) {
            // Clearing the field lets a later attach register a fresh receiver. The null check in
            // onAttachedToWindow stops the same receiver being registered twice.
            mContext.unregisterReceiver(mTimeBroadcast);
            mTimeBroadcast = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimeBroadcast == null) {
            mTimeBroadcast = new TimeBroadcast();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            // ACTION_TIME_TICK is delivered only to receivers registered in code, once per minute,
            // so this runtime registration is the only way the clock updates.
            mContext.registerReceiver(mTimeBroadcast, filter);
        }
    }

    private class TimeBroadcast extends SafeBroadcastReceiver {

        @Override
        public void onReceiveSafe(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateTime();
            }
        }
    }
}
