package com.yt.news.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 比例为113:78的自定义ImageView
 */

public class HomeNewsImageView extends ImageView {
    public HomeNewsImageView(Context context) {
        super(context);
    }

    public HomeNewsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() is the width just measured by super; if it is 0 the
        // height from super is kept.
        if (getMeasuredWidth() > 0) {
            // e.g. 339 px wide gives 339 * 78 / 113 = 234 px tall. Integer division truncates.
            int height = (getMeasuredWidth() * 78) / 113;
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
