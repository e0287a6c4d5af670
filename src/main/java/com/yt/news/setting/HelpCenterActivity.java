package com.yt.news.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yt.news.webview.WebViewNoHead;

/**
 * The help center the person center's "帮助与反馈" opens: the FAQ page in WebViewNoHead, which
 * for this page adds the feedback button and the "my feedback" icon, dotted while is_read is 0.
 */
@Route(path = "/app/helpCenter")
public class HelpCenterActivity extends Activity {
    static final String FAQ_URL = "http://www.newsapp.example/faq.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WebViewNoHead.class);
        intent.putExtra("url", FAQ_URL);
        intent.putExtra("is_read", getIntent().getIntExtra("is_read", 0));
        startActivity(intent);
        finish();
    }
}
