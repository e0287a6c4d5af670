/*
 * Supplies ChapterListAdapter instances built with a context; getInstance_ always creates a new
 * one, and rebind swaps in a new context.
 */
package com.alnorix.reader.ui.catalog;

import android.content.Context;

public final class ChapterListAdapter_ extends ChapterListAdapter
{

    private Context context_;

    private ChapterListAdapter_(Context context)
    {
        context_ = context;
        init_();
    }

    public static ChapterListAdapter_ getInstance_(Context context)
    {
        return new ChapterListAdapter_(context);
    }

    /**
     * Empty body, so creation and rebind only store the context.
     */
    private void init_()
    {
    }

    public void rebind(Context context)
    {
        context_ = context;
        init_();
    }
}
