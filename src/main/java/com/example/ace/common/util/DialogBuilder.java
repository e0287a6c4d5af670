package com.example.ace.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.ace.common.R;

/**
 * A dialog on a given layout with the ids tv_title, tv_sub_title, btn_cancel and btn_confirm. The
 * cancel button stays hidden until showCancelBtn; both buttons dismiss unless given
 * another action. The setters chain.
 */
public class DialogBuilder {

    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView btnCancel;
    private final TextView btnConfirm;

    public DialogBuilder(Activity activity, int layoutId) {
        dialog = new Dialog(CommonDialog.host(activity));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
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
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(dismiss);
    }

    public TextView getTv_title() {
        return tvTitle;
    }

    public DialogBuilder setTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    public DialogBuilder setSubTitle(CharSequence subTitle) {
        tvSubTitle.setText(subTitle);
        return this;
    }

    public DialogBuilder showCancelBtn() {
        btnCancel.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setCancelBtn(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setConfirmBtn(String text, View.OnClickListener listener) {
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
