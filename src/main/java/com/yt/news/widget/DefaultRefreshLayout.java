/*
 * Pull-to-refresh container that leaves horizontal swipes to its children and can decide "scrolled
 * to top" from a chosen view instead of its direct child.
 */
package com.yt.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.yt.news.R;

/**
 * description：swipeRefreshLayout
 */
public class DefaultRefreshLayout extends SwipeRefreshLayout {

    private float downY;
    private float downX;
    private int touchSlop;
    private boolean isDragging;
    private View scrollChildView;

    public DefaultRefreshLayout(Context context) {
        this(context, null);
    }

    public DefaultRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSize(SwipeRefreshLayout.DEFAULT);
        setProgressBackgroundColorSchemeColor(Color.WHITE);
        setColorSchemeResources(R.color.colorAccent);
        // Moves both the spinner's start and end positions 50 px lower than the defaults.
        setProgressViewOffset(false, getProgressViewStartOffset() + 50,
                getProgressViewEndOffset() + 50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollChildView(View view) {
        scrollChildView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks whether the view can still scroll up; a refresh is only started when
        // it cannot, meaning the chosen view is at its top.
        if (scrollChildView != null) {
            return ViewCompat.canScrollVertically(scrollChildView, -1);
        }
        return super.canChildScrollUp();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return false;
                }
                float y = event.getY();
                float x = event.getX();
                float offsetX = Math.abs(x - downX);
                float offsetY = Math.abs(y - downY);
                // A move counts as horizontal once the x offset passes the touch slop and exceeds
                // the y offset, for example slop 16, dx 20, dy 5. From then until the next down,
                // up or cancel, no move is intercepted, so a horizontally scrolling child keeps
                // the gesture.
                if (offsetX > touchSlop && offsetX > offsetY) {
                    isDragging = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
