package com.example.ace.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.example.ace.common.app.AppContext;

/** Screen size and dp conversion from the application's display metrics. */
public class DisplayUtils {

    private static DisplayUtils instance;

    public static synchronized DisplayUtils getInstance() {
        if (instance == null) {
            instance = new DisplayUtils();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return AppContext.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /** dp to pixels, rounded. */
    public int getDPsize(float dp) {
        return Math.round(dp * metrics().density);
    }

    public int dpToPx(float dp) {
        return getDPsize(dp);
    }

    public int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }
}
