package com.yt.news.func.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yt.news.R;

/**
 * Base of the layout dialogs, and holder of their click callbacks. It inflates the layout into
 * rootView and wires the views the layout has: tv_title, tv_content, btn_confirm, iv_close or
 * iv_dismiss (close), iv_image. A callback returns true to keep the dialog open; otherwise the
 * click dismisses it.
 */
public class DialogCallbacks extends Dialog {

    public interface ConfirmClickListener {
        boolean onConfirmClick(Dialog dialog);
    }

    public interface DialogClickListener {
        boolean onConfirmClick(Dialog dialog);

        boolean onImageClick(Dialog dialog);
    }

    public interface CloseListener {
        boolean onCloseClick(Dialog dialog);
    }

    protected View rootView;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView btnConfirm;
    protected View btnClose;
    protected View ivImage;
    protected ViewGroup adContainer;

    private ConfirmClickListener confirmClickListener;
    private DialogClickListener itemClickListener;
    private CloseListener closeListener;
    private DialogInterface.OnDismissListener dismissListener;

    public DialogCallbacks(@NonNull Context context, int layoutRes) {
        super(context, R.style.FuncDialog);
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        ivImage = rootView.findViewById(R.id.iv_image);
        adContainer = rootView.findViewById(R.id.vg_container);
        btnClose = rootView.findViewById(R.id.iv_close);
        if (btnClose == null) {
            btnClose = rootView.findViewById(R.id.iv_dismiss);
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClicked();
                }
            });
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClicked();
                }
            });
        }
        if (ivImage != null) {
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClicked();
                }
            });
        }
    }

    protected void onConfirmClicked() {
        boolean keep = false;
        if (itemClickListener != null) {
            keep = itemClickListener.onConfirmClick(this);
        }
        if (confirmClickListener != null) {
            keep |= confirmClickListener.onConfirmClick(this);
        }
        if (!keep) {
            dismiss();
        }
    }

    protected void onCloseClicked() {
        if (closeListener == null || !closeListener.onCloseClick(this)) {
            dismiss();
        }
    }

    protected void onImageClicked() {
        if (itemClickListener == null || !itemClickListener.onImageClick(this)) {
            dismiss();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setTitleText(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setConfirmText(CharSequence text) {
        if (btnConfirm != null) {
            btnConfirm.setText(text);
        }
    }

    public void setOnConfirmClickListener(ConfirmClickListener listener) {
        confirmClickListener = listener;
    }

    public void setOnItemClickListener(DialogClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCloseClickListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setCloseVisibility(int visibility) {
        if (btnClose != null) {
            btnClose.setVisibility(visibility);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        super.setOnDismissListener(listener);
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }
}
