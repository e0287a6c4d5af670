package com.yt.news.func.tips;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.yt.news.R;
import com.yt.news.func.dialog.DialogCallbacks;

/**
 * Shown after a share that brought no reward now: how the share still pays.
 */
public class ShareTipDialog extends DialogCallbacks {

    public ShareTipDialog(@NonNull Activity activity) {
        super(activity, R.layout.func_dialog_share_tip);
    }
}
