/*
 * Shows a search result page for a search task and reports the task as done once the user has read
 * for a while. reset reads the task and URL from the intent and loads the page. Each later
 * navigation inside the page schedules a delayed report keyed by the page URL, but only when at
 * least 4 seconds have passed, the user is logged in and the task is unfinished. A successful
 * report stores an intent holding the returned task under result code 111, and every stop calls
 * cancelTask for that URL.
 */
package com.yt.news.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.DelayTaskManager;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.bean.SearchTaskBean;
import com.yt.news.search.SearchKeyModel;
import com.yt.news.report.NewsReportApi;

@Route(path = "/app/SearchResultWebView")
public class SearchResultWebView extends BaseActivity implements View.OnClickListener {

    WebView webView;
    CommonHead headView;
    ProgressBar progressBar;
    SearchTaskBean taskBean;
    /**
     * Null until a report succeeds for the current intent; once set, no more reports are
     * scheduled.
     */
    Intent resultIntent;
    /**
     * Time reset last ran, read by isReadLongEnough.
     */
    long pageStartTime;

    public static Intent getLaunchIntent(Context context, SearchTaskBean taskBean, String url) {
        Intent intent = new Intent(context, SearchResultWebView.class);
        intent.putExtra("bean", taskBean);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_webview);
        webView = (WebView) findViewById(R.id.wv);
        headView = (CommonHead) findViewById(R.id.head_lay);
        headView.setBtnLeftOnClickListener(this);
        headView.setTitle("");
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        WebViewUtil.initWebview(this, webView, progressBar);
        WebViewUtil.addJSInterface(this, webView);
        webView.setWebViewClient(new BaseAdWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The base client runs first, and its return value is kept whether or not a report
                // is scheduled.
                boolean result = super.shouldOverrideUrlLoading(view, url);
                if (isReadLongEnough() && User.isLogin() && taskBean != null && !taskBean.isComplete && resultIntent == null) {
                    scheduleRewardReport(url);
                }
                return result;
            }
        });
        reset();
    }

    private void scheduleRewardReport(String url) {
        // Keyed by getUrl, the launch URL, not the url just clicked, so one pending task covers
        // every navigation from this page and the toast shows only when a task is added.
        if (!DelayTaskManager.isTaskExist(getUrl())) {
            DelayTaskManager.add(new DelayTaskManager.DelayTask(getUrl(), 15L, new Runnable() {
                @Override
                public void run() {
                    SearchKeyModel.sendReport(getId(), new NewsReportApi.ReportCallback2() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // On success the returned task replaces the launched one in the
                                // result.
                                SearchTaskBean bean = new Gson().fromJson(data, SearchTaskBean.class);
                                resultIntent = new Intent();
                                resultIntent.putExtra("bean", bean);
                                setResult(111, resultIntent);
                            } catch (Exception e) {
                                // SearchActivity reads "bean" from the result, so the task as
                                // launched is passed back.
                                resultIntent = new Intent();
                                resultIntent.putExtra("bean", taskBean);
                                setResult(111, resultIntent);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Only a message that CommonUtil.isNull rejects is shown.
                            if (!CommonUtil.isNull(errorMsg)) {
                                ToastUtils.showLongMsg(errorMsg);
                            }
                        }
                    });
                }
            }));
            ToastUtils.showLongMsg("滑动并认真阅读一段时间可获得奖励哦");
        }
    }

    private boolean isReadLongEnough() {
        // Example: page loaded at 10000 ms and a navigation at 13500 ms gives 3500, too early; at
        // 14200 ms it gives 4200 and counts.
        return System.currentTimeMillis() - pageStartTime > 4000;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The WebView is cleared only when the activity is finishing, but cancelTask for this URL
        // is called on every stop, including a move to the background.
        if (isFinishing()) WebViewUtil.clearWebview(webView);
        DelayTaskManager.cancelTask(getUrl());
    }

    public void reset() {
        // Clearing resultIntent and restarting the timer lets a new intent earn its own report.
        resultIntent = null;
        pageStartTime = System.currentTimeMillis();
        taskBean = (SearchTaskBean) getIntent().getSerializableExtra("bean");
        loadUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        reset();
    }

    private String url;

    public void loadUrl() {
        url = getUrl();
        if (url != null) webView.loadUrl(url);
    }

    public String getId() {
        return taskBean.id;
    }

    public String getUrl() {
        // getExtras must be non-null, which holds for intents built by getLaunchIntent.
        return getIntent().getExtras().getString("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first; only on the first page does the key reach
            // the default handling.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_head_left) {
            finish();
        }
    }
}
