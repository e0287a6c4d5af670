// Stand-in for the LZ little-game SDK game web view: a plain WebView that keeps the frame its layout
// gives, as on a device (Robolectric's web view keeps none, so a finger's touch could not reach it).
package com.lz.aiwan.littlegame.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ResWebView extends WebView {

    public ResWebView(Context context) {
        super(context);
    }

    public ResWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }
}
