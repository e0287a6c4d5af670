package com.yt.news.dialogs;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.yt.news.func.dialog.AdmobieDialog;

/**
 * Shows the app's popups.
 */
public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    private DialogHelper() {
    }

    /** An ad view in a popup that only its close button or the ad's click ends. */
    public AdmobieDialog showAdmobieDialog(Activity activity, View adView) {
        AdmobieDialog dialog = new AdmobieDialog(activity, adView);
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }
}
