package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * A page turn effect of the reading view. It follows the finger, asks its listener whether a page
 * lies that way, and plays the rest of the turn (or the way back) when the finger lifts. The view
 * draws its pages into getNextBitmap().
 */
public abstract class PageAnimation {

    public enum Direction {
        NONE,
        NEXT,
        PRE,
    }

    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        /** The turn was taken back. */
        void pageCancel();

        /** The turn has played to its end. */
        void pageDone(Direction direction);
    }

    protected View mView;
    protected final Scroller mScroller;
    protected final OnPageChangeListener mListener;
    protected Direction mDirection = Direction.NONE;
    protected boolean isRunning = false;

    protected final int mViewWidth;
    protected final int mViewHeight;

    protected float mStartX;
    protected float mStartY;
    protected float mTouchX;
    protected float mTouchY;
    protected float mLastX;
    protected float mLastY;

    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        mLastX = x;
        mLastY = y;
    }

    public void setTouchPoint(float x, float y) {
        mLastX = mTouchX;
        mLastY = mTouchY;
        mTouchX = x;
        mTouchY = y;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    /** Advances a running turn; called from the view's computeScroll. */
    public abstract void scrollAnim();

    /** Ends a running turn at once, at its end position. */
    public abstract void abortAnim();

    /** The bitmap the view draws the page to show into. */
    public abstract Bitmap getNextBitmap();

    /** Frees the bitmaps; the animation is not used afterwards. */
    public abstract void destroy();

    /** Lets go of the view. */
    public void clear() {
        mView = null;
    }

    protected void invalidate() {
        if (mView != null) {
            mView.postInvalidate();
        }
    }
}
