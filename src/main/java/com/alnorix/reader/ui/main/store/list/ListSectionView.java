/*
 * Fills one book row of a store list from a RecommendItemInfo: cover image, name, author,
 * description, word count and serial status, all read from its bookBasic.
 */
package com.alnorix.reader.ui.main.store.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ytr_section_list)
public class ListSectionView extends RelativeLayout {

    @ViewById(R.id.ytr_iv_book_icon)
    ImageView mBookIcon;

    @ViewById(R.id.ytr_tv_novel_name)
    TextView mNovelName;

    @ViewById(R.id.ytr_tv_author)
    TextView mBookAuthor;

    @ViewById(R.id.ytr_tv_book_desc)
    TextView mBookDesc;

    @ViewById(R.id.ytr_tv_book_status)
    TextView mBookStatus;

    @ViewById(R.id.ytr_tv_read_word_count)
    TextView mWordCount;

    public ListSectionView(Context context) {
        super(context);
    }

    public void bind(RecommendItemInfo info) {
        // bind reads every field through info.bookBasic, so both info and bookBasic must be
        // non-null.
        ImageFetcher.load(info.bookBasic.coverUrl, mBookIcon);
        mNovelName.setText(info.bookBasic.name);
        mBookAuthor.setText(info.bookBasic.author);
        mBookDesc.setText(info.bookBasic.description);
        // The word count view is made visible for a positive count and hidden for a count of
        // zero or less.
        if (info.bookBasic.wordCnt > 0) {
            mWordCount.setVisibility(VISIBLE);
            // The count is printed as given, followed by the 万字 unit, so a wordCnt of 35 shows as
            // "35万字".
            mWordCount.setText(String.format("%d万字", info.bookBasic.wordCnt));
        } else {
            mWordCount.setVisibility(GONE);
        }

        // Only the FINISH status picks the finished label; every other status value, null
        // included, shows the continuing label.
        int tipsResID = (info.bookBasic.serial == BookBasicInfo.SerialStatus.FINISH) ?
                R.string.ytr_book_serial_status_finish : R.string.ytr_book_serial_status_continue;
        mBookStatus.setText(getContext().getString(tipsResID));
    }
}
