/*
 * Shows short toasts from any thread, moving the work to the main looper through HandlerHelper
 * when called elsewhere. It keeps one shared Toast and cancels it before showing the next, so
 * rapid messages replace each other rather than queuing. Each toast's frame is tinted with a
 * background color loaded once from resources, and its text is set to white. All methods use
 * GlobalData's context, so GlobalData.init must have run.
 */
package com.alnorix.reader.utils.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.GlobalData;

public class ToastHelper {
    private static final int INVALID_VALUE = -1;
    private static Toast sToast;
    @ColorInt
    private static int sTintColor = INVALID_VALUE;

    public static void show(@StringRes int msgId) {
        Context context = GlobalData.getContext();
        Resources res = context.getResources();
        // The string is resolved on the calling thread, and only the resulting text is passed on.
        String msg = res.getString(msgId);
        show(msg);
    }

    public static void show(CharSequence msg) {
        // Toasts must be created on a looper thread; other threads hand the text to the main
        // thread instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postToastAtMainThread(msg);
            return;
        }
        showInner(msg);
    }

    private static void showInner(CharSequence msg) {
        if (sToast != null) {
            // sToast is read and written only on the main thread, so cancel and replace do not
            // race.
            sToast.cancel();
        }

        if (sTintColor == INVALID_VALUE) {
            sTintColor = ContextCompat.getColor(GlobalData.getContext(), R.color.ytr_toast_default_bg_color);
        }

        sToast = Toast.makeText(GlobalData.getContext(), msg, Toast.LENGTH_SHORT);
        tint9PatchDrawableFrame(sToast, sTintColor, Color.WHITE);
        sToast.show();
    }

    private static void tint9PatchDrawableFrame(Toast toast, @ColorInt int color, @ColorInt int textColor) {
        Context context = GlobalData.getContext();
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(android.R.drawable.toast_frame);
        if (drawable == null) {
            return;
        }
        // SRC_IN keeps the frame's shape and alpha while replacing its colors with the tint.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        View toastView = toast.getView();
        // A toast without a view keeps the system look.
        if (toastView == null) {
            return;
        }
        View messageView = toastView.findViewById(android.R.id.message);
        // The background and text color change only when the standard message TextView is found,
        // so a toast layout without it keeps its own styling.
        if (messageView instanceof TextView) {
            toastView.setBackground(drawable);
            TextView messageText = (TextView) messageView;
            messageText.setTextColor(textColor);
        }
    }

    private static void postToastAtMainThread(final CharSequence msg) {
        // The toast appears only after the main thread handles this posted task.
        HandlerHelper.postToMain(() -> showInner(msg));
    }
}
