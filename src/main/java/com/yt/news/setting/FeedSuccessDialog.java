/*
 * Shows a non-cancelable, centered, full-width dialog after feedback is submitted. The constructor
 * inflates the layout and wires both buttons. show() attaches that layout to the window only after
 * the dialog is on screen. The close icon only dismisses, while the confirm button also finishes
 * the hosting FeedbackActivity when the dialog was built with one as its context.
 */
package com.yt.news.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import org.androidannotations.annotations.Click;
import com.yt.news.R;

public class FeedSuccessDialog extends AlertDialog {

    private Context context;
    private View contentView;

    public FeedSuccessDialog(Context context) {
        super(context);
        // Back press and outside touches are both disabled, so the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_feed_success, null);
        ButterKnife.bind(contentView, this);

        contentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedSuccessDialog.this.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is not finished when the context is anything else, such as an
                // application context; the dialog is dismissed either way.
                if (FeedSuccessDialog.this.context != null && FeedSuccessDialog.this.context instanceof FeedbackActivity){
                    ((FeedbackActivity) FeedSuccessDialog.this.context).finish();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window win = this.getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // This runs after super.show(), by which time AlertDialog has installed its own layout
        // during creation, so this call replaces it with the inflated view.
        this.setContentView(contentView);
    }


    @Click({R.id.iv_dismiss, R.id.btn_sure})
    public void onViewClickListener(View view) {
        int id = view.getId();
        if (id == R.id.iv_dismiss) {
            this.dismiss();
        } else if (id == R.id.btn_sure) {
            this.dismiss();
        }
    }
}
