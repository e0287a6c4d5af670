/*
 * A ViewPager that decides whether a drag is a page swipe and that sizes its height from its
 * width. On every intercepted event it first stops the parent from intercepting. A drag past the
 * touch slop horizontally is taken by the pager. A drag past it only vertically hands the gesture
 * back to the parent.
 */
package com.yt.news.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyViewPager extends ViewPager {
    float downX;
    float downY;
    //ViewPager自带滑动距离
    public int mTouchSlop;
    /**
     * Height per 720 units of width, e.g. 360 with a width of 1080 gives a height of 540; at the
     * default of 0 the measured height is 0.
     */
    public int heightRatio;

    /**
     * true lets the parent intercept touches again; false blocks it.
     */
    private void setParentScrollAble(boolean flag) {
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    /**
     * mTouchSlop stays 0 with this constructor, so any movement at all passes the slop checks.
     */
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The block is set again on each event, so a vertical move lifts it only until the next
        // intercepted event.
        setParentScrollAble(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dX = Math.abs(moveX - downX);
                float dY = Math.abs(moveY - downY);
                // Horizontal movement is tested first, so a diagonal drag past the slop on both
                // axes goes to the pager.
                if (dX > mTouchSlop) {
                    return true;
                } else if (dY > mTouchSlop) {
                    setParentScrollAble(true);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                setParentScrollAble(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the normal measure is kept and the height replaced by width * heightRatio
        // / 720, with integer division rounding down.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽度
        int w = getMeasuredWidth();
        //根据比例计算高度
        int h = (w * heightRatio) / 720;
        //设置自身大小
        setMeasuredDimension(w, h);
    }
}
