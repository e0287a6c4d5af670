package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Turns like paper: the page folds over along a line that follows the finger. Left of the fold
 * the turning page still shows, right of it the page below; the folded flap shows the page's
 * back, mirrored and shaded.
 */
public class SimulationPageAnim extends HorizonPageAnim {
    private final Matrix mMatrix = new Matrix();
    private final Paint mBackPaint = new Paint();
    private final GradientDrawable mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x55000000, 0x00000000});

    public SimulationPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mBackPaint.setAlpha(150);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        boolean next = mDirection == Direction.NEXT;
        // the turning page is the old one going forward, the previous one coming back
        android.graphics.Bitmap turning = next ? mCurBitmap : mNextBitmap;
        android.graphics.Bitmap below = next ? mNextBitmap : mCurBitmap;
        float edge = next ? Math.max(0, Math.min(mViewWidth, mViewWidth + (mTouchX - mStartX)))
                : Math.max(0, Math.min(mViewWidth, mTouchX - mStartX));
        // the fold lies halfway between the finger and the page's free edge
        float fold = (edge + mViewWidth) / 2f;
        float flap = mViewWidth - fold;

        canvas.drawBitmap(below, 0, 0, null);

        canvas.save();
        canvas.clipRect(0, 0, edge, mViewHeight);
        canvas.drawBitmap(turning, 0, 0, null);
        canvas.restore();

        // the flap: the strip right of the fold, mirrored to the left of it
        canvas.save();
        canvas.clipRect(edge, 0, fold, mViewHeight);
        mMatrix.reset();
        mMatrix.setScale(-1, 1);
        mMatrix.postTranslate(2 * fold, 0);
        canvas.drawBitmap(turning, mMatrix, mBackPaint);
        canvas.restore();

        if (flap > 0) {
            mFoldShadow.setBounds((int) edge, 0, (int) Math.min(mViewWidth, fold + flap / 4), mViewHeight);
            mFoldShadow.draw(canvas);
        }
    }

    @Override
    protected void startTurn() {
        boolean next = mDirection == Direction.NEXT;
        float end = isCancel ? mStartX : (next ? mStartX - mViewWidth : mStartX + mViewWidth);
        scrollTo(end);
    }
}
