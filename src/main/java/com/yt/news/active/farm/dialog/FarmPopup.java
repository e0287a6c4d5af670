package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;

/**
 * The farm's popups share one card: a title, a text, rows some of them add, and a sure and an
 * optional cancel button; either button closes the popup before its action runs.
 */
abstract class FarmPopup extends CenterPopupView {

    FarmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.games_farm_popup;
    }

    void setTexts(CharSequence title, CharSequence content) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvContent.setVisibility(content == null || content.length() == 0 ? GONE : VISIBLE);
    }

    ViewGroup getList() {
        return findViewById(R.id.vg_list);
    }

    TextView setSure(CharSequence text, Runnable action) {
        TextView sure = findViewById(R.id.btn_sure);
        sure.setText(text);
        sure.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        return sure;
    }

    void setCancel(CharSequence text, Runnable action) {
        TextView cancel = findViewById(R.id.btn_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(text);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }
}
