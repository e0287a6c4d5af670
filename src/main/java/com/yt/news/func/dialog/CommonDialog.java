package com.yt.news.func.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yt.news.R;

/**
 * A question or notice: title, text, confirm and (in two-button layouts) cancel. The confirm
 * listener returns true to keep the dialog open.
 */
public class CommonDialog extends Dialog {

    public interface OnConfirmClickListener {
        boolean onClick(Dialog dialog);
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnConfirm;
    private final TextView btnCancel;
    private OnConfirmClickListener confirmClickListener;

    public CommonDialog(@NonNull Activity activity) {
        this(activity, R.layout.dialog_choose_v2);
    }

    public CommonDialog(@NonNull Context context, int layoutRes) {
        super(context, R.style.FuncDialog);
        View rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmClickListener == null || !confirmClickListener.onClick(CommonDialog.this)) {
                        dismiss();
                    }
                }
            });
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setTitleText(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setConfirmText(CharSequence text) {
        if (btnConfirm != null) {
            btnConfirm.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (btnCancel != null) {
            btnCancel.setText(text);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmClickListener = listener;
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        setOnConfirmClickListener(listener);
    }
}
