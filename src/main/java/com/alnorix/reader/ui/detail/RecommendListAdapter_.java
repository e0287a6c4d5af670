/*
 * Creates the recommendation adapter for BookDetailActivity_'s init_; each getInstance_ call
 * returns a new instance holding the given context, and rebind replaces that context.
 */
package com.alnorix.reader.ui.detail;

import android.content.Context;

public final class RecommendListAdapter_ extends RecommendListAdapter {
    private Context context_;

    private RecommendListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static RecommendListAdapter_ getInstance_(Context context) {
        return new RecommendListAdapter_(context);
    }

    private void init_() {}

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
