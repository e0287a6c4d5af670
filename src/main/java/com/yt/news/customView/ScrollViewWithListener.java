package com.yt.news.customView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** A NestedScrollView whose scroll changes a listener hears (setOnScrollChangeListener). */
public class ScrollViewWithListener extends NestedScrollView {

    public ScrollViewWithListener(Context context) {
        super(context);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
