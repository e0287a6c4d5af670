package com.example.ace.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.R;

/** One loading dialog at a time; callable from any thread. */
public class LoadingUtil {

    private static Dialog dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(final Context context, final String msg) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = activityOf(context);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dismissNow();
                Dialog loading = new Dialog(activity);
                loading.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                loading.setContentView(R.layout.common_loading_dialog);
                if (loading.getWindow() != null) {
                    loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView text = loading.findViewById(R.id.tv_loading_msg);
                text.setText(msg);
                text.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
                loading.setCanceledOnTouchOutside(false);
                loading.show();
                dialog = loading;
            }
        });
    }

    public static void dismiss() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    private static void dismissNow() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone with its activity
            }
            dialog = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                // a child of a tab host has no window of its own to show a dialog on
                Activity activity = (Activity) context;
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                return activity;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
