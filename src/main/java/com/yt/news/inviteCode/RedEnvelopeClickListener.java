package com.yt.news.inviteCode;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.example.ace.common.util.ToastUtils;

/** Opening the red envelope of the bound invite code: the reward is in the account; done. */
class RedEnvelopeClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    RedEnvelopeClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ToastUtils.showLongMsg("奖励已存入您的账户");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
