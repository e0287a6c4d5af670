/*
 * Recycler adapter for the detail page's recommended books, built on BaseQuickAdapter with the
 * item layout given in the constructor. It starts with null data and is filled later by
 * setNewData; convert binds one item's cover, text fields and serial status.
 */
package com.alnorix.reader.ui.detail;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@EBean public class RecommendListAdapter extends BaseQuickAdapter<RecommendItemInfo, BaseViewHolder> {
    public RecommendListAdapter() {
        super(R.layout.ytr_book_detail_recommend_item, null); }

    /**
     * Word count uses the same "%d万字" format as the detail header; FINISH picks the finished text
     * and every other serial value picks the continuing text.
     */
    @Override protected void convert(@NonNull BaseViewHolder helper, RecommendItemInfo item) {
        ImageView imageView = helper.getView(R.id.ytr_iv_cover_image);
        ImageFetcher.load(item.bookBasic.coverUrl, imageView);

        helper.setText(R.id.ytr_tv_novel_name, item.bookBasic.name);
        helper.setText(R.id.ytr_tv_book_author, item.bookBasic.author);
        helper.setText(R.id.ytr_tv_book_description, item.bookBasic.description);
        helper.setText(R.id.ytr_tv_word_count, String.format("%d万字", item.bookBasic.wordCnt));

        int mResBookStatus = item.bookBasic.serial == BookBasicInfo.SerialStatus.FINISH?
                R.string.ytr_book_serial_status_finish: R.string.ytr_book_serial_status_continue;
        helper.setText(R.id.ytr_tv_book_status, mResBookStatus);
    }
}
