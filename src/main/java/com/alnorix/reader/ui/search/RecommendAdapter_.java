/*
 * Subclass of RecommendAdapter that holds a Context; getInstance_ builds a new adapter on every
 * call, and rebind only swaps the stored context, since init_ does nothing.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;

public final class RecommendAdapter_ extends RecommendAdapter {
    private Context context_;

    private RecommendAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static RecommendAdapter_ getInstance_(Context context) {
        return new RecommendAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
