/*
 * Shows a ranked list of recommended book titles, each row with its rank number, a rank badge and
 * the book name. All binding is done in onBindViewHolder rather than convert. It skips fixed rows
 * such as headers and shifts the adapter position by the header count before reading an item. The
 * first three ranks get their own badge drawable, and every later rank shares a fourth.
 */
package com.alnorix.reader.ui.search;

import android.support.annotation.NonNull;

import com.alnorix.reader.info.SearchRecommendItemInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.EBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@EBean
public class RecommendAdapter extends BaseQuickAdapter<SearchRecommendItemInfo, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.ytr_search_recommend_item, null);
    }

    /**
     * Left empty because onBindViewHolder below does all the binding and never calls the base
     * version that would invoke this.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchRecommendItemInfo item) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        // Fixed view types, such as the title header RecommendView adds, carry no item, so they
        // keep their own content.
        if (isFixedViewType(helper.getItemViewType())) {
            return;
        }

        // Converts the adapter position to a data index; with one header, adapter position 1
        // becomes index 0, shown as rank 1 with the first badge.
        position = position - getHeaderLayoutCount();

        // rank shown starts at 1
        helper.setText(R.id.ytr_iv_hot_flag, String.valueOf(position + 1));
        helper.setBackgroundRes(R.id.ytr_iv_hot_flag, getFlagImage(position));
        helper.setText(R.id.ytr_tv_hot_content, getItem(position).bookName);
    }

    /**
     * Maps a zero-based data index to a badge: 0, 1 and 2 get distinct drawables, and any other
     * index falls to the default.
     */
    private int getFlagImage(int index) {
        int flag;
        switch (index) {
            case 0:
                flag = R.drawable.ytr_ic_search_recommend_hot1;
                break;
            case 1:
                flag = R.drawable.ytr_ic_search_recommend_hot2;
                break;
            case 2:
                flag = R.drawable.ytr_ic_search_recommend_hot3;
                break;
            default:
                flag = R.drawable.ytr_ic_search_recommend_hot4;
                break;
        }

        return flag;
    }
}
