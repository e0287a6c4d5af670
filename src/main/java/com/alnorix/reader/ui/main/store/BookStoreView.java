/*
 * Book-store tab: gives the shared channel base class its localized title and the STORE report
 * page, and builds each channel's content.
 */
package com.alnorix.reader.ui.main.store;

import android.content.Context;
import android.view.View;

import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.common.BaseChannelView;

/** @Title: BookStoreView
 * @Description: 书城主界面
 */
public class BookStoreView extends BaseChannelView {
    public BookStoreView(Context context) {
        super(context, context.getResources().getString(R.string.ytr_tab_book_store), ReportPageID.STORE);
    }

    @Override
    protected View buildTabContentView(BookChannel channel) {
        // The generated subclass's factory inflates the layout and binds the views before it
        // returns.
        return StoreContentView_.build(mContext, channel);
    }
}
