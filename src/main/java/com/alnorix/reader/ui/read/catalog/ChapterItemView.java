/*
 * One row of the chapter list. bind sets the chapter name and colors it with the highlight color
 * when the row is selected and the normal color otherwise. bind needs mChapterName to have been
 * bound from the layout first.
 */
package com.alnorix.reader.ui.read.catalog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ytr_catalog_item)
public class ChapterItemView extends RelativeLayout {

    @ViewById(R.id.ytr_chapter_name)
    protected TextView mChapterName;

    public ChapterItemView(Context context) {
        super(context);
    }

    public void bind(BookCatalogItemInfo catalogItemInfo, boolean isSelected) {
        mChapterName.setText(catalogItemInfo.chapterName);
        // ContextCompat resolves the chosen resource to a color int for the current context.
        int colorId = isSelected ? R.color.ytr_catalog_item_hl : R.color.ytr_catalog_item_normal;
        mChapterName.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
