package com.example.ace.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.ace.common.R;

/** A question with a cancel and a confirm button; the setters chain. */
public class ConfirmDialog {

    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView btnCancel;
    private final TextView btnConfirm;

    public ConfirmDialog(Activity activity) {
        dialog = new Dialog(CommonDialog.host(activity));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_confirm);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = dialog.findViewById(R.id.tv_title);
        tvSubTitle = dialog.findViewById(R.id.tv_sub_title);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnConfirm = dialog.findViewById(R.id.btn_confirm);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        btnCancel.setOnClickListener(dismiss);
        btnConfirm.setOnClickListener(dismiss);
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmDialog setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
        return this;
    }

    public ConfirmDialog setCancelBtn(String text, View.OnClickListener listener) {
        btnCancel.setText(text);
        btnCancel.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setConfirmBtn(String text, View.OnClickListener listener) {
        btnConfirm.setText(text);
        btnConfirm.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
