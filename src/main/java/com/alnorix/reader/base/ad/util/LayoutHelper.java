/*
 * Helpers that inflate ad layouts with the application context and swap a single ad view into a
 * container.
 */
package com.alnorix.reader.base.ad.util;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.utils.GlobalData;

public final class LayoutHelper {
    /**
     * Makes view the only child of parent. A view that still has a parent cannot be added to
     * another, so it is detached from its old parent first. It then fills the parent, which is
     * made visible.
     */
    public static void addView(ViewGroup parent, View view) {
        parent.removeAllViews();
        ViewGroup vp = (ViewGroup)view.getParent();
        if (vp != null) {
            vp.removeView(view);
        }
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.setVisibility(View.VISIBLE);
    }

    /**
     * A null view clears every child of parent.
     */
    public static void removeView(ViewGroup parent, View view) {
        if (view != null) {
            parent.removeView(view);
        } else {
            parent.removeAllViews();
        }
    }

    /**
     * No root is passed when inflating, so the top-level layout params from the XML are not
     * applied. The returned group gets its params when addView attaches it.
     */
    public static ViewGroup buildView(@LayoutRes int resId) {
        LayoutInflater inflater = LayoutInflater.from(GlobalData.getContext());
        return (ViewGroup)inflater.inflate(resId, null, false);
    }
}
