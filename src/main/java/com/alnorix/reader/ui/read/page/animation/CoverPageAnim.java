package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The upper page slides off (or back on) over the one below, casting a shadow on it. */
public class CoverPageAnim extends HorizonPageAnim {
    private static final int SHADOW_WIDTH = 24;

    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dx = mTouchX - mStartX;
        if (mDirection == Direction.NEXT) {
            // the old page slides left, uncovering the new one
            dx = Math.min(0, dx);
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, dx, 0, null);
            drawShadow(canvas, (int) (dx + mViewWidth));
        } else {
            // the previous page slides in from the left, covering the old one
            dx = Math.max(0, dx);
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, dx - mViewWidth, 0, null);
            drawShadow(canvas, (int) dx);
        }
    }

    private void drawShadow(Canvas canvas, int left) {
        mShadow.setBounds(left, 0, left + SHADOW_WIDTH, mViewHeight);
        mShadow.draw(canvas);
    }

    @Override
    protected void startTurn() {
        boolean next = mDirection == Direction.NEXT;
        float end = isCancel ? mStartX : (next ? mStartX - mViewWidth : mStartX + mViewWidth);
        scrollTo(end);
    }
}
