/*
 * Adapter subclass that holds a Context; getInstance_ makes a new instance on every call and
 * rebind replaces the held context.
 */
package com.alnorix.reader.ui.main.classify;

import android.content.Context;

public final class ClassifyContentAdapter_
    extends ClassifyContentAdapter
{

    private Context context_;

    private ClassifyContentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ClassifyContentAdapter_ getInstance_(Context context) {
        return new ClassifyContentAdapter_(context);
    }

    /**
     * Empty, so construction and rebind only store the context.
     */
    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
