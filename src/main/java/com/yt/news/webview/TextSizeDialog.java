package com.yt.news.webview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.setting.TextSizeSettings;

/** Picks the text size of article pages; the choice is saved and the page shown re-zoomed at once. */
public class TextSizeDialog extends Dialog implements View.OnClickListener {
    private static final int[] SIZES = {TextSizeSettings.text_size_small, TextSizeSettings.text_size_normal,
            TextSizeSettings.text_size_big, TextSizeSettings.text_size_extra_big};
    private static final int[] BUTTONS = {R.id.tv_size_small, R.id.tv_size_normal, R.id.tv_size_big, R.id.tv_size_extra_big};

    private final View webView;

    public TextSizeDialog(Activity activity, View webView) {
        super(activity);
        this.webView = webView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_news_text_size);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int current = TextSizeSettings.getWebviewTextSize();
        for (int i = 0; i < BUTTONS.length; i++) {
            TextView button = findViewById(BUTTONS[i]);
            button.setTag(SIZES[i]);
            button.setSelected(SIZES[i] == current);
            button.setOnClickListener(this);
        }
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            int size = (Integer) v.getTag();
            TextSizeSettings.saveWebviewTextSize(size);
            if (webView instanceof WebView) {
                TextSizeSettings.resetWebviewTextSize((WebView) webView, size);
            }
        }
        dismiss();
    }
}
