/*
 * Shows one bookshelf row: the cover image, the book name, and a status line that reads either
 * unread or the read label followed by the last chapter name.
 */
package com.alnorix.reader.ui.main.rack;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.info.BookRackItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.lib.R2;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R2.layout.ytr_book_rack_item_view)
public class RackItemView extends RelativeLayout {
    @ViewById(R2.id.ytr_iv_book_cover)
    protected ImageView mCover;
    @ViewById(R2.id.ytr_tv_book_name)
    protected TextView mBookName;
    @ViewById(R2.id.ytr_tv_read_status)
    protected TextView mReadStatus;

    public RackItemView(Context context) {
        super(context);
    }

    public void bind(BookRackItemInfo item) {
        ImageFetcher.load(item.basic.coverUrl, mCover);
        mBookName.setText(item.basic.name);

        // No record means the book has not been opened, so the unread text is shown.
        if (item.record == null) {
            mReadStatus.setText(getContext().getString(R.string.ytr_book_rack_item_unread));
        } else {
            // Joins the two parts with one space, for example the read label and "Chapter 3" give
            // "<label> Chapter 3".
            String hint = String.format("%s %s", getContext().getString(R.string.ytr_book_rack_item_read),
                    item.record.chapterName);
            mReadStatus.setText(hint);
        }
    }
}
