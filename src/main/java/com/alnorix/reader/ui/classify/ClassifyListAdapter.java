/*
 * Binds one category-list book to a row of the recommendation item layout: cover image, name,
 * description, author, word count and serial status.
 */
package com.alnorix.reader.ui.classify;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.ClassifyListItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@EBean
public class ClassifyListAdapter extends BaseQuickAdapter<ClassifyListItemInfo, BaseViewHolder> {

    public ClassifyListAdapter() {
        super(R.layout.ytr_book_detail_recommend_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyListItemInfo item) {
        ImageView coverImage = helper.getView(R.id.ytr_iv_cover_image);
        // Every bind reloads the cover for the current item, because rows are recycled between
        // items.
        ImageFetcher.load(item.basic.coverUrl, coverImage);

        helper.setText(R.id.ytr_tv_novel_name, item.basic.name)
                .setText(R.id.ytr_tv_book_description, item.basic.description)
                .setText(R.id.ytr_tv_book_author, item.basic.author)
                .setText(R.id.ytr_tv_word_count, String.format("%d万字", item.basic.wordCnt));

        // Any status other than FINISH, including null, shows as continuing.
        int res = item.basic.serial == BookBasicInfo.SerialStatus.FINISH
                ? R.string.ytr_book_serial_status_finish : R.string.ytr_book_serial_status_continue;
        helper.setText(R.id.ytr_tv_book_status, res);
    }
}
