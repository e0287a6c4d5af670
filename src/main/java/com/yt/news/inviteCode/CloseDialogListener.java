package com.yt.news.inviteCode;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Closes the reward dialog and the invite code screen with it. */
class CloseDialogListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    CloseDialogListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
