/*
 * A FrameLayout that reports every touch event to an observer before dispatching it normally, so
 * the fragment can react to presses without consuming them.
 */
package com.yt.news.video.kwad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    private OnTouchListener ignoreTouchListener;

    public TouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener's return value is ignored, so children always receive the event.
        if(ignoreTouchListener != null) {
            ignoreTouchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnIgnoreTouchListener(OnTouchListener listener) {
        ignoreTouchListener = listener;
    }
}
