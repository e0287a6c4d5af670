/*
 * Shows a fixed agreement page: on creation it sets its layout, finds the WebView and loads an
 * HTML file packed in the app's assets.
 */
package com.yt.news.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.yt.news.R;

public class AgreementActivity extends Activity {
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);
        wv = findViewById(R.id.wv);
        wv.loadUrl("file:///android_asset/agreement.html");
    }
}
