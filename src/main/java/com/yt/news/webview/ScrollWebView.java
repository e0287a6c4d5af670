/*
 * A WebView that reports vertical scrolling of at least 10 pixels per scroll event to one optional
 * listener, as scroll down or scroll up.
 */
package com.yt.news.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    /**
     * Public and also set through setListener; null turns the callbacks off.
     */
    public ScrollListener listener;

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int deltaY = t - oldt;
            // Example: t going from 100 to 115 gives 15 and onScrollDown; going from 100 to 95
            // gives 5 either way, so neither call is made.
            if (deltaY >= 10) {
                listener.onScrollDown();

            }
            deltaY = oldt - t;
            if (deltaY >= 10) {
                listener.onScrollUp();
            }
        }
    }


    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        public void onScrollDown();

        public void onScrollUp();
    }


}
