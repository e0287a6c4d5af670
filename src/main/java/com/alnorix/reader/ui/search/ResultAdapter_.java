/*
 * Subclass that passes its Context to ResultAdapter and keeps its own copy; getInstance_ makes a
 * new adapter per call, and rebind only swaps the stored context, since init_ does nothing.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;

public final class ResultAdapter_ extends ResultAdapter {
    private Context context_;

    private ResultAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ResultAdapter_ getInstance_(Context context) {
        return new ResultAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
