/*
 * Keeps the width that super measured and replaces the height with width × 200 / 345, using
 * integer division. For example, 345 px gives 200, 690 gives 400, and 100 gives 57, since 20000 /
 * 345 is rounded down.
 */
package com.yt.news.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 比例为69:40的自定义ImageView
 */

public class HomeNewsVideoTypeImageView extends ImageView {
    public HomeNewsVideoTypeImageView(Context context) {
        super(context);
    }

    public HomeNewsVideoTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsVideoTypeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() is the width just measured by super; if it is 0 the
        // height from super stays.
        if (getMeasuredWidth() > 0) {
            int height = (getMeasuredWidth() * 200) / 345;
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
