package com.example.ace.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.ace.common.R;

/**
 * A message dialog: title (tv_title), content (tv_content), a confirm button (btn_confirm) and a
 * close button (iv_close, hidden until showCloseButton). With a layout of its own the dialog
 * uses whichever of these ids the layout has; confirm and close dismiss it unless given another
 * listener.
 */
public class CommonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnConfirm;
    private final View ivClose;

    public CommonDialog(Activity activity) {
        this(activity, R.layout.common_dialog_common);
    }

    public CommonDialog(Activity activity, int layoutId) {
        super(host(activity));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        ivClose = findViewById(R.id.iv_close);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(dismiss);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(dismiss);
        }
    }

    /** A child of a tab host has no window of its own, so dialogs go on its host. */
    static Context host(Activity activity) {
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setMessageText(String message) {
        setContent(message);
    }

    /** The confirm button's text and action (the action decides whether to dismiss). */
    public void setButton(String text, View.OnClickListener listener) {
        btnConfirm.setText(text);
        btnConfirm.setOnClickListener(listener);
    }

    public void showCloseButton() {
        ivClose.setVisibility(View.VISIBLE);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }

    public View getIvClose() {
        return ivClose;
    }
}
