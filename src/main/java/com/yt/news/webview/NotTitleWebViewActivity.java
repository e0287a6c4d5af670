/*
 * Shows a web page full screen under a transparent status bar, with only a back button and an
 * optional share button over it. The page URL and share flag come from the intent extras, and a
 * launching link's query parameters can replace them before anything loads. onNewIntent runs the
 * same steps again for a reused activity. WebViewUtil adds a bridge object to the WebView, which
 * the share button calls, and back steps through the page history before leaving.
 */
package com.yt.news.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ddfun.social_lib.wxutils.TencentUtil;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.CommonUtil;
import com.tencent.tauth.Tencent;
import com.yt.news.R;

public class NotTitleWebViewActivity extends BaseCompatActivity {
    public static final String EXTRA_HAS_SHARE = "EXTRA_HAS_SHARE";
    WebView webView;
    ProgressBar progressBar;
    View rootView;
    private String url;
    /**
     * Set in initWebView; the share button's click handler uses it, so initWebView must run before
     * the button can be tapped.
     */
    private WebViewUtil.Android androidBridge;
    private boolean hasShare;
    /**
     * When true, onResume reloads the page currently shown; onNewIntent sets it back to false.
     */
    public boolean webViewRefresh;

    public static Intent getStartIntent(Context context, String url) {
        return getStartIntent(context, null, url);
    }

    public static Intent getStartIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, NotTitleWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    private void applyLinkParams() {
        // Parameters from a launching link override the intent extras; only a page of the app's
        // own server gets the page bridge
        Uri uri = getIntent().getData();
        if (uri != null) {
            String outSideUrl = uri.getQueryParameter("url");
            // Example: a link whose url parameter WebViewUtil.isOwnPage rejects leaves the
            // intent's own url unchanged; one it accepts replaces it.
            if (!TextUtils.isEmpty(outSideUrl) && WebViewUtil.isOwnPage(outSideUrl)) getIntent().putExtra("url", outSideUrl);
            String hasShareString = uri.getQueryParameter("hasShare");
            if (!TextUtils.isEmpty(hasShareString))
                getIntent().putExtra(EXTRA_HAS_SHARE, Boolean.parseBoolean(hasShareString));
        }
    }

    private void applyShareSetting() {
        hasShare = getIntent().getBooleanExtra(EXTRA_HAS_SHARE,false);
        final View shareView = findViewById(R.id.iv_nav);
        if (hasShare) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidBridge.shareSplitRedEnvelope();
                }
            });
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Link parameters are applied before loading and before the share setting, so both see the
        // overriding values.
        applyLinkParams();
        initWebView();
        loadCurrentUrl();
        applyShareSetting();
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        View headLayout = findViewById(R.id.vg_head);
        // The head is pushed down by the status bar height because the status bar is transparent
        // and setContentView turns off fitsSystemWindows.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = CommonUtil.getStatusBarHeight();
        headLayout.setLayoutParams(layoutParams);
        findViewById(R.id.btn_head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Turning off fitsSystemWindows lets the content draw under the status bar.
        view.setFitsSystemWindows(false);
    }

    public void initWebView() {
        rootView = View.inflate(this, R.layout.activity_not_title_webview, null);
        setContentView(rootView);
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        WebViewUtil.initWebview(this, webView, progressBar);
        androidBridge = WebViewUtil.addJSInterface(this, webView);
    }

    private void loadCurrentUrl() {
        loadUrl();
    }

    public void loadUrl() {
        url = getUrl();
        // With no url extra nothing is loaded and the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getUrl and applyLinkParams would still read the first intent.
        setIntent(intent);
        applyLinkParams();
        webViewRefresh = false;
        loadCurrentUrl();
        applyShareSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewRefresh) webView.loadUrl(webView.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results of Tencent SDK screens to the shared TencentUtil listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtil.iUiListener);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        WebViewUtil.clearWebview(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
