/*
 * Shows a message dialog whose single right button finishes the given activity when tapped.
 */
package com.alnorix.reader.utils.helper;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.alnorix.reader.utils.widget.SimpleDialog;

public class DialogHelper {

    public static void showTip(final Activity activity, @StringRes int msgId) {

        // The button label is a fixed string; dismissal always ends the activity, so callers use
        // this for unrecoverable states.
        new SimpleDialog(activity)
                .setMessage(msgId)
                .setRightButton("\u786e\u5b9a", () -> {
                    activity.finish();
                })
                .show();
    }

}
