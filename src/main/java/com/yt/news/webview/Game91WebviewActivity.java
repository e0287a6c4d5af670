/*
 * Shows a WebView that loads the URL passed under EXTRA_URL, with a header title, a back button
 * and a loading bar. onCreate must call initWebView before loadUrl, because loadUrl uses the
 * webView field that initWebView looks up. The chrome client drives the progress bar and the
 * title. It also sends the page's file-chooser requests to the system image picker, and
 * onActivityResult returns the chosen image through whichever stored callback is set. The WebView
 * is cleared in onStop once the activity is finishing.
 */
package com.yt.news.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.yt.news.R;

/**
 * @explain:91的webview
 */
public class Game91WebviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the page address; loadUrl loads nothing when it is absent.
     */
    public static final String EXTRA_URL = "url";
    WebView webView;
    ProgressBar progressBar;
    ViewGroup headLayout;
    TextView titleText;
    private String url;
    /**
     * Single-Uri callback from the older openFileChooser hook; it is kept until onActivityResult
     * answers it and is then set to null.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Array callback from onShowFileChooser, with the same lifecycle as fileChooserCallback.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game91_webview);

        initWebView();
        loadUrl();
    }

    public void loadUrl() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }


    @Override
    public void onClick(View v) {
        // The left header button steps back through the page history and closes the activity only
        // when no history is left; btn_finish closes it at once.
        switch (v.getId()) {
            case R.id.btn_head_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_finish:
                finish();
                break;
            default:

                break;
        }

    }

    public void initWebView() {
        headLayout = (ViewGroup) findViewById(R.id.head_lay);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.pb_loading);
        titleText = findViewById(R.id.tv_head_title);
        configureWebSettings();
        setupWebViewClient();
        setupWebChromeClient();

    }

    private void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Below 100 the bar stays visible. At 100 it is hidden, and the title may be
                    // replaced by matching the page's original URL against two path fragments.
                    if (newProgress < 100) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        //设置标题
                        String url = view.getOriginalUrl();
                        if (url.contains("app.91taojin.com.cn/customer")) {
                            titleText.setText("客服");
                        } else if (url.contains("app.91taojin.com.cn/detail")) {
                            titleText.setText("任务详情");
                        }

                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that contain "http" are ignored, which leaves the header text unchanged.
                if (!title.contains("http")) {
                    titleText.setText(title);
                }

            }

            // Has no @Override because it matches the hidden chooser hook that older WebView
            // versions call by name.
            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType, String capture) {
                fileChooserCallback = filePathCallback;
                pickImage();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                fileChooserCallbackArray = filePathCallback;
                pickImage();
                // Returning true tells WebView that a result will be delivered through
                // filePathCallback.
                return true;
            }

            // Opens a chooser over apps that pick from external image storage, using request code
            // 91, which onActivityResult checks; if no app can handle it, a toast is shown
            // instead.
            private void pickImage() {
                try {
                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK, (Uri) null);
                    pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(Intent.createChooser(pickImageIntent, "选择图片"), 91);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "很抱歉，无法打开相册", Toast.LENGTH_SHORT)
                            .show();
                }
            }


        });
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new BaseAdWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.d("url", url);
            }
        });
    }


    private void configureWebSettings() {
        WebSettings settings;
        // The settings calls are wrapped so that an exception is only logged and the scroll,
        // download, cookie and bridge setup below still runs.
        try {
            settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);

            settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAppCacheEnabled(true);

            settings.setSavePassword(false);
            // Mixed-content mode exists only from API 21; compatibility mode lets a secure page
            // load some insecure resources.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            LogUtil.i(e);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        webView.setDownloadListener(new WebDownloadListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie control was added in Lollipop, so the call is guarded.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.addJavascriptInterface(new Game91JsInterface(this, webView), "partyMethod");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both callbacks are checked because either hook may have opened the picker. On success
        // each receives the picked Uri, or null if no Intent came back, and on cancel each
        // receives null. Each is cleared after use, so it is answered once.
        if (requestCode == 91) {
            if (resultCode == RESULT_OK) {
                if (fileChooserCallback != null) {
                    if (intent != null) {
                        fileChooserCallback.onReceiveValue(intent.getData());
                    } else {
                        fileChooserCallback.onReceiveValue(null);
                    }
                    fileChooserCallback = null;
                }
                if (fileChooserCallbackArray != null) {
                    if (intent != null) {
                        fileChooserCallbackArray.onReceiveValue(new Uri[]{intent.getData()});
                    } else {
                        fileChooserCallbackArray.onReceiveValue(null);
                    }
                    fileChooserCallbackArray = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                    fileChooserCallbackArray = null;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing only when finishing keeps the page intact when the activity is merely stopped,
        // for example behind another screen.
        if (isFinishing()) {
            WebViewUtil.clearWebview(webView);
        }
    }


}
