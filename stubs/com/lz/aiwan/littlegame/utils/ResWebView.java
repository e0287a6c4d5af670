// Stand-in for the LZ little-game SDK game web view: a plain WebView.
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
}
