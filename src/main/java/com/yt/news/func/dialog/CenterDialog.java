package com.yt.news.func.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

/**
 * A layout dialog shown in the middle of the screen.
 */
public class CenterDialog extends DialogCallbacks {

    public CenterDialog(@NonNull Activity activity, int layoutRes) {
        super(activity, layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
