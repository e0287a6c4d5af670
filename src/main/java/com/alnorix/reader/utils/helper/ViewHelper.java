package com.alnorix.reader.utils.helper;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    /** Takes the view out of its parent, if it has one. */
    public static void removeSelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
