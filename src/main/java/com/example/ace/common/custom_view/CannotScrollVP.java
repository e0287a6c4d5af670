/*
 * A ViewPager that ignores touch input: both touch hooks return false, so the user can never swipe
 * it and pages change only through code.
 */
package com.example.ace.common.custom_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CannotScrollVP extends ViewPager{
    public CannotScrollVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
