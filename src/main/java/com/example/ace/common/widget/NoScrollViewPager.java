/*
 * A ViewPager whose touch paging can be switched off. While canScroll is false, both touch hooks
 * return false, so the pager neither takes gestures from its children nor handles its own swipes.
 */
package com.example.ace.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts as a plain ViewPager until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean scroll) {
        this.canScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
