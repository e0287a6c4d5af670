/*
 * A ViewPager whose swipe interception can be switched off, and which otherwise judges a drag by
 * its distance from the down point. A horizontal drag past the touch slop is taken by the pager,
 * and a vertical one hands the gesture to the parent. Parent interception is blocked again only on
 * release, and measuring is left to ViewPager.
 */
package com.yt.news.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyViewPagerV2 extends ViewPager {
    float downX;
    float downY;
    //ViewPager自带滑动距离
    public int mTouchSlop;

    /**
     * Starts true; setCanSclloer changes it.
     */
    private boolean canScroll = true;


    private void setParentScrollAble(boolean flag) {
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    public MyViewPagerV2(Context context) {
        super(context);
    }

    public MyViewPagerV2(Context context, AttributeSet attr) {
        super(context, attr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off it never intercepts, so children get every touch and the down point
        // is not recorded.
        if (!canScroll) {
            return false;
        }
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
                // Horizontal is checked first, so a drag past the slop on both axes is still taken
                // by the pager.
                if (dX > mTouchSlop) {
                    return true;
                } else if (dY > mTouchSlop) {
                    setParentScrollAble(true);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the parent is blocked again, undoing the permission given for a
                // vertical drag.
                setParentScrollAble(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Applies from the next intercepted event; false makes onInterceptTouchEvent return false for
     * every gesture.
     */
    public void setCanSclloer(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
