/*
 * One row of the chapter list; the bind step copies a catalog item's chapter name into the row's
 * text view.
 */
package com.alnorix.reader.ui.catalog;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ytr_chapter_item_main)
public class ChapterItemView extends RelativeLayout
{
    @ViewById(R.id.ytr_tv_chapter_name)
    protected TextView mChapterName;

    public ChapterItemView(Context context)
    {
        super(context);
    }

    public void bind(BookCatalogItemInfo itemInfo)
    {
        // mChapterName is injected by view binding, so bind must only be called once that binding
        // has run.
        mChapterName.setText(itemInfo.chapterName);
    }
}
