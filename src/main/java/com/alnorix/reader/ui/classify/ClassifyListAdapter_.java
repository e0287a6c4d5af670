/*
 * Holds the context for a ClassifyListAdapter. getInstance_ makes a new adapter on each call,
 * rebind swaps the stored context, and init_ does nothing further.
 */
package com.alnorix.reader.ui.classify;

import android.content.Context;

public final class ClassifyListAdapter_
        extends ClassifyListAdapter {
    private Context context;

    private ClassifyListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static ClassifyListAdapter_ getInstance_(Context context) {
        return new ClassifyListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }
}
