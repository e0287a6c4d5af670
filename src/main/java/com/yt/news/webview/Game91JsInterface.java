/*
 * Gives page scripts three calls: closing the host activity, checking whether a package is
 * installed and launching an app by package name.
 */
package com.yt.news.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.example.ace.common.util.CommonUtil;

public class Game91JsInterface {
    private Activity activity;
    private WebView webView;

    public Game91JsInterface(Activity activity, WebView wv) {
        this.activity = activity;
        this.webView = wv;
    }

    @JavascriptInterface
    public void exit() {
        activity.finish();
    }

    @JavascriptInterface
    public int isInstall(String name) {
        boolean isInstall = CommonUtil.isApplicationInstalledByPackageName(name);
        // Reports 1 for installed and 2 for not installed instead of a boolean.
        return isInstall ? 1 : 2;
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        CommonUtil.launchApplication(activity, packageName);
    }

}
