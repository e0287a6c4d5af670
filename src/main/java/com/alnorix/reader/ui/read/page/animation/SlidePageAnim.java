package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Canvas;
import android.view.View;

/** Both pages slide side by side, like film. */
public class SlidePageAnim extends HorizonPageAnim {

    public SlidePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dx = mTouchX - mStartX;
        if (mDirection == Direction.NEXT) {
            // dragging left: the old page leaves to the left, the new one follows from the right
            dx = Math.min(0, dx);
            canvas.drawBitmap(mCurBitmap, dx, 0, null);
            canvas.drawBitmap(mNextBitmap, dx + mViewWidth, 0, null);
        } else {
            dx = Math.max(0, dx);
            canvas.drawBitmap(mCurBitmap, dx, 0, null);
            canvas.drawBitmap(mNextBitmap, dx - mViewWidth, 0, null);
        }
    }

    @Override
    protected void startTurn() {
        boolean next = mDirection == Direction.NEXT;
        float end = isCancel ? mStartX : (next ? mStartX - mViewWidth : mStartX + mViewWidth);
        scrollTo(end);
    }
}
