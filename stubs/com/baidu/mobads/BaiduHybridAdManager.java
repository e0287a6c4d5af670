// Stand-in for the Baidu Mobads hybrid (web page) ad bridge: it owns no URLs and injects nothing,
// so the page loads as without ads.
package com.baidu.mobads;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class BaiduHybridAdManager {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void injectJavaScriptBridge(WebView view) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
