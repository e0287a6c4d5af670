/*
 * Chapter-list panel for the reader. setData feeds a book's catalog items into the injected
 * ChapterListAdapter, and updateSelectPos highlights a chapter and scrolls the list to it. A
 * tapped row is reported to the IActionListener as its chapter index. initViews attaches the
 * adapter only after the list view has been bound.
 */
package com.alnorix.reader.ui.read.catalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ytr_catalog_panel)
public class CatalogView extends RelativeLayout {

    @Bean
    ChapterListAdapter mChapterAdapter;

    @ViewById(R.id.ytr_chapter_list)
    ListView mChapterList;

    private IActionListener mListener;

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionListener(IActionListener listener) {
        this.mListener = listener;
    }

    public void setData(BookCatalogInfo catalogInfo) {
        // catalogInfo and its items list must be non-null; the adapter holds this list reference
        // directly.
        mChapterAdapter.setData(catalogInfo.items);
    }

    public void updateSelectPos(final int pos) {
        mChapterAdapter.setSelectPos(pos);
        // Posting defers the scroll to a later pass of the UI thread, after the data change
        // triggered by setSelectPos has been queued.
        mChapterList.post(new Runnable() {
            @Override
            public void run() {
                mChapterList.smoothScrollToPosition(pos);
            }
        });

    }

    @AfterViews
    protected void initViews() {
        mChapterList.setAdapter(mChapterAdapter);
    }


    @ItemClick(R.id.ytr_chapter_list)
    protected void clickChapterItem(int position) {
        // Requires setActionListener to have been called before the first tap.
        mListener.onJumpToChapter(position);
    }


    public interface IActionListener {
        void onJumpToChapter(int chapterIndex);
    }
}
