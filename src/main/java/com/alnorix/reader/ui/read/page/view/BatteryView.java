/*
 * Draws a small battery icon whose inner bar follows the system battery level. Attaching to a
 * window registers a battery-changed receiver and detaching unregisters it. The receiver stores a
 * new level at most once a minute and invalidates the view. onDraw skips drawing until the paint
 * exists and a level has arrived. The icon fills the size last given to onSizeChanged: a terminal
 * nub on the right edge, a stroked outline, and a fill bar whose length is proportional to the
 * level.
 */
package com.alnorix.reader.ui.read.page.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.alnorix.base.safe.SafeBroadcastReceiver;
import com.alnorix.base.system.ScreenUtils;
import com.alnorix.base.util.WrapperUtils;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;

@EView
public class BatteryView extends View {
    /**
     * Size of the terminal nub in dp. It is converted to pixels on each draw.
     */
    private static final int POLAR_HEIGHT = 6;
    private static final int POLAR_WIDTH = 2;
    private Paint mBatteryPaint;
    /**
     * Set only in onSizeChanged, so both are 0 until the first layout.
     */
    private int mHeight;
    private int mWidth;
    /**
     * -1 means no reading yet. onDraw returns early while it is negative.
     */
    private int mBatteryLevel = -1;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * The same context registers and unregisters the receiver and converts dp to px.
     */
    private Context mContext;

    public BatteryView(Context context) {
        super(context);
        this.mContext = context;
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @AfterViews
    protected void initPaint() {
        // Created after view binding. setColor reaches this paint, so it must be called only after
        // this method has run.
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        // 默认黑色
        mBatteryPaint.setColor(Color.BLACK);
    }

    private void registerBroadcast() {
        mBroadcastReceiver = new BatteryBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last value at
        // once. Because curTime starts at 0, that first delivery passes the throttle and the icon
        // appears right after attach.
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }

    private void unregisterBroadcast() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void drawBattery(Canvas canvas) {
        int offerSet = canvas.save();
        canvas.clipRect(0, 0, mWidth, mHeight);
        canvas.restoreToCount(offerSet);

        // All dp sizes are converted to pixels on each draw. For example, at density 2 the nub is
        // 4 px wide and 12 px tall, and the border and gap are each 2 px.
        int height = ScreenUtils.dip2px(mContext, POLAR_HEIGHT);
        int width = ScreenUtils.dip2px(mContext, POLAR_WIDTH);
        int border = ScreenUtils.dip2px(mContext, 1);
        int gap = ScreenUtils.dip2px(mContext, 1);

        // 电池正级
        int left = mWidth - width;
        // Centers the nub vertically. With mHeight 30 and a nub height of 12, it spans 9 to 21 and
        // sits flush against the right edge.
        int top = (mHeight - height) / 2;
        int right = mWidth;
        int bottom = top + height;
        Rect rect = new Rect(left, top, right, bottom);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, mBatteryPaint);

        // 电池边框
        left = border;
        top = border;
        // The outline's right edge is where the nub begins, so the two touch. The stroke of width
        // border is centered on the rect edges, which is why the rect is inset by border on the
        // other sides.
        right = mWidth - width;
        bottom = mHeight - border;
        rect = new Rect(left, top, right, bottom);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(border);
        canvas.drawRect(rect, mBatteryPaint);

        //电池绘制
        float contentLen = rect.width() - 2 * gap - border;
        // The usable length is the outline width minus a gap on both ends and one border. With an
        // outline 40 px wide, gap 2 and border 2, the length is 34, so level 50 fills 17 px. The
        // level is read as a percentage.
        float level = contentLen * (mBatteryLevel / 100f);
        float value = border + gap;
        // The bar starts border+gap in from the top-left corner and stops the same distance above
        // the bottom, so it never overlaps the stroke.
        RectF rf = new RectF(value, value, level + value, mHeight - border - gap);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rf, mBatteryPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBroadcast();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBroadcast();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until initPaint has run and at least one level has been accepted.
        if (mBatteryPaint == null || mBatteryLevel < 0) {
            return;
        }
        drawBattery(canvas);
    }

    public void setColor(int color) {
        mBatteryPaint.setColor(color);
    }

    private class BatteryBroadcast extends SafeBroadcastReceiver {
        /**
         * Minimum spacing in milliseconds (one minute) between accepted level updates.
         */
        private static final long LISTENER_INTERVAL = 60000;
        private long curTime = 0;

        @Override
        public void onReceiveSafe(Context context, Intent intent) {
            if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            // Uses 100 when the broadcast carries no level extra.
            int level = intent.getIntExtra("level", 100);
            // Broadcasts that arrive within a minute of the last accepted one are dropped along
            // with their level, so the icon can lag the real charge by up to that interval.
            if ((WrapperUtils.currentTimeMillis() - curTime) > LISTENER_INTERVAL) {
                curTime = WrapperUtils.currentTimeMillis();
                mBatteryLevel = level;
                invalidate();
            }
        }

    }
}
