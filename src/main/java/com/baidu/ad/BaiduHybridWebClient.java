/*
 * Routes a WebView's events to a BaiduHybridAdManager, logging each one. shouldOverrideUrlLoading
 * returns true in both branches, so the WebView never loads a URL by itself; URLs the manager does
 * not handle go to the base client. After each page finishes, the manager injects its JavaScript
 * bridge. onLoadResource is overridden to do nothing, so the base client never sees resource
 * loads.
 */
package com.baidu.ad;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.baidu.mobads.BaiduHybridAdManager;
import com.example.ace.common.web.BaseAdWebViewClient;

import java.net.URLDecoder;

public class BaiduHybridWebClient extends BaseAdWebViewClient {

    /**
     * Set once by the constructor; every forwarded event uses it.
     */
    BaiduHybridAdManager hybridAdManager;

    public BaiduHybridWebClient(BaiduHybridAdManager mgr) {
        this.hybridAdManager = mgr;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean processed = hybridAdManager.shouldOverrideUrlLoading(view, url);
        if (processed) {
            // Decoded for logging only. A URL with a malformed % escape is logged as it is.
            String decodeUrl = decodeForLog(url);
            Log.i("BaiduXAdSDK", "BaiduHybridAdManager processed " + decodeUrl);
            return true;
        } else {
            String decodeUrl = decodeForLog(url);
            Log.i("BaiduXAdSDK", "BaiduHybridAdManager don't processed" + decodeUrl);
            // The base client's return value is discarded, and true is returned regardless.
            super.shouldOverrideUrlLoading(view, url);
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("BaiduXAdSDK", "BaiduHybridAdManager onPageStarted");
        hybridAdManager.onPageStarted(view, url, favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("BaiduXAdSDK", "BaiduHybridAdManager onPageFinished");
        super.onPageFinished(view, url);
        // Runs after the base class's handling on every finished page, so each newly loaded page
        // gets the bridge again.
        hybridAdManager.injectJavaScriptBridge(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("BaiduXAdSDK", "BaiduHybridAdManager onReceivedError " + errorCode + " " + description + " " + failingUrl);
        hybridAdManager.onReceivedError(view, errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onLoadResource(WebView view, String url) {}

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * URLDecoder.decode(String) uses the platform default charset; "a%2Fb" logs as "a/b", while
     * "a%zz" throws IllegalArgumentException and is returned unchanged.
     */
    private static String decodeForLog(String url) {
        try {
            return URLDecoder.decode(url);
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
