/*
 * Gives page scripts native actions: viewing a URL externally, launching or checking an installed
 * app, checking a permission, opening a URL in MyWebview, closing the activity and picking one
 * image. Bridge methods run off the UI thread. The two check methods therefore answer later, by
 * posting to the WebView and calling a JavaScript function on the page with 1 or 0.
 */
package com.yt.news.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.ace.common.permission.PermissionUtils2;
import com.example.ace.common.util.CommonUtil;

public class IbXJavascriptInterface {
    private Activity activity;
    private WebView webView;

    public IbXJavascriptInterface(Activity activity, WebView wv) {
        this.activity = activity;
        this.webView = wv;
    }

    @JavascriptInterface
    public void ibx_Browser(String url) {
        // ibx_Browser and ibx_openUrl build the same ACTION_VIEW intent, so the system chooses
        // which app handles the URI.
        Intent intent = new Intent();
        Uri content_url = Uri.parse(url);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void ibx_openUrl(String url) {
        Intent intent = new Intent();
        Uri content_url = Uri.parse(url);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void ibx_OpenAPP(String name) {
        CommonUtil.launchApplication(activity, name);
    }

    @JavascriptInterface
    public void ibx_CheckInstall(String packageName) {

        final boolean installed = CommonUtil.isApplicationInstalledByPackageName(packageName);
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // The page's appInstalled function gets a bare 1 when the package is installed
                    // and 0 otherwise.
                    webView.loadUrl("javascript:appInstalled(" + (installed ? "1)" : "0)"));
                }
            }
        });
    }

    @JavascriptInterface
    public void ibx_CheckPermission(String name) {
        final boolean permitted = PermissionUtils2.hasPermission(activity, name);
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Unlike appInstalled, permissionState receives the digit as a quoted string,
                    // '1' or '0'.
                    webView.loadUrl("javascript:permissionState('" + (permitted ? 1 : 0) + "')");
                }
            }
        });
    }

    @JavascriptInterface
    public void ibx_push(String url, int value) {
        activity.startActivity(MyWebview.getStartIntent(activity, url, "normaltype"));
    }

    @JavascriptInterface
    public void ibx_close() {
        activity.finish();
    }

    @JavascriptInterface
    public void ibx_ImagePick() {
        // The picked image comes back to the host activity under request code 888; camera capture
        // is off, and a single image with preview is allowed.
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(activity, 888);
    }
}
