package com.example.ace.common.util;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.ace.common.app.AppContext;

/** Toasts on the application context; callable from any thread (they are shown on the main one). */
public class ToastUtils {

    public static void showLongMsg(String msg) {
        showmsg(msg, Toast.LENGTH_LONG);
    }

    public static void showShortMsg(String msg) {
        showmsg(msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        showmsg(msg, Toast.LENGTH_SHORT);
    }

    /** Skips an empty message instead of showing a blank toast. */
    public static void showSafeToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showmsg(msg, Toast.LENGTH_SHORT);
        }
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showmsg(final String msg, final int duration) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getInstance().getContext(), msg, duration).show();
        } else {
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getInstance().getContext(), msg, duration).show();
                }
            });
        }
    }
}
