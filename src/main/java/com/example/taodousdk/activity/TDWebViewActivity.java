package com.example.taodousdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.service.TDService;

/**
 * An ad's landing page. A download the page starts goes to TDService, and the ad waits for its
 * app to be installed (TDSDK.pendingInstallAd).
 */
public class TDWebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_AD = "ad";

    private WebView webView;

    public static void start(Context context, String url, AdItem ad) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TDWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_AD, ad);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AdItem ad = (AdItem) getIntent().getSerializableExtra(EXTRA_AD);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (ad != null) {
                    TDSDK.getInstance().pendingInstallAd = ad;
                }
                Intent intent = new Intent(TDWebViewActivity.this, TDService.class);
                intent.putExtra("adID", ad == null ? 0 : ad.id);
                intent.putExtra("apkUrl", url);
                startService(intent);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
