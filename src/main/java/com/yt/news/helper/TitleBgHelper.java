package com.yt.news.helper;

import android.app.Activity;
import android.graphics.Color;

import com.example.ace.common.widget.MyScrollView;
import com.yt.news.R;
import com.yt.news.widget.TitleBar;

/** Fades a title bar's background in as the page scrolls under it. */
public class TitleBgHelper {

    /** Transparent at the top; fully the accent colour once scrolled by the bar's height. */
    public static void setTitleBgAlpha(Activity activity, MyScrollView scrollView, final TitleBar titleBar) {
        final int color = activity.getResources().getColor(R.color.colorPrimary);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int height = Math.max(1, titleBar.getHeight());
                int alpha = Math.min(255, Math.max(0, scrollY * 255 / height));
                titleBar.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            }
        });
    }
}
