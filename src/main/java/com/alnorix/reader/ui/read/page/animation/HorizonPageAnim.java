package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Base of the sideways turns. It keeps two bitmaps: the page on screen before the turn (cur) and
 * the page the view draws now (next). A drag to the left or a tap on the right half turns to the
 * next page, the other way to the previous one; dragging back before lifting takes the turn back.
 */
public abstract class HorizonPageAnim extends PageAnimation {
    /** Length of the rest of a turn when the finger lifts, in milliseconds per full width. */
    private static final int FULL_TURN_MS = 400;

    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;

    /** The turn goes back to the page it started from. */
    protected boolean isCancel = false;

    private final int mTouchSlop;
    private boolean isMove = false;
    /** No page lies in the chosen direction: the gesture does nothing. */
    private boolean noPage = false;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Draws the running turn. */
    protected abstract void drawMove(Canvas canvas);

    /** Draws the page at rest. */
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mNextBitmap, 0, 0, null);
    }

    /** Starts the rest of the turn (or the way back) from the touch point. */
    protected abstract void startTurn();

    /** The page now drawn becomes the one shown before the next drawing. */
    public void changePage() {
        Bitmap tmp = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = tmp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        setTouchPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnim();
                setStartPoint(x, y);
                mDirection = Direction.NONE;
                isMove = false;
                noPage = false;
                isCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                    if (!isMove) {
                        break;
                    }
                    noPage = !turnTo(x < mStartX ? Direction.NEXT : Direction.PRE);
                }
                if (noPage) {
                    break;
                }
                // moving against the turn's direction takes it back
                isCancel = mDirection == Direction.NEXT ? x > mLastX : x < mLastX;
                isRunning = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isMove) {
                    noPage = !turnTo(x < mViewWidth / 2f ? Direction.PRE : Direction.NEXT);
                }
                if (noPage) {
                    isRunning = false;
                    break;
                }
                if (isCancel) {
                    mListener.pageCancel();
                }
                startTurn();
                isRunning = true;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean turnTo(Direction direction) {
        mDirection = direction;
        return direction == Direction.NEXT ? mListener.hasNext() : mListener.hasPrev();
    }

    /** Scrolls from the touch point to toX over a time in proportion to the distance. */
    protected void scrollTo(float toX) {
        int dx = (int) (toX - mTouchX);
        int duration = Math.max(1, FULL_TURN_MS * Math.abs(dx) / Math.max(1, mViewWidth));
        mScroller.startScroll((int) mTouchX, (int) mTouchY, dx, 0, duration);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    @Override
    public void scrollAnim() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        setTouchPoint(mScroller.getCurrX(), mScroller.getCurrY());
        if (mScroller.isFinished()) {
            finishTurn();
        }
        invalidate();
    }

    @Override
    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            finishTurn();
            invalidate();
        }
    }

    private void finishTurn() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        if (!isCancel) {
            mListener.pageDone(mDirection);
        }
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    @Override
    public void destroy() {
        mCurBitmap.recycle();
        mNextBitmap.recycle();
    }
}
