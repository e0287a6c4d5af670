package com.example.ace.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.example.ace.common.R;

/** Asks the user to turn notifications on, and opens the system setting when they agree. */
public class NotificationSwitchDialog extends Dialog {

    public NotificationSwitchDialog(final Activity activity) {
        super(CommonDialog.host(activity));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_notification_switch);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CommonUtil.openSystemSetting(activity);
            }
        });
    }
}
