package com.yt.news.active.exchange;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

/**
 * Shows a list of tip strings, one item_layout_tips row per string.
 */
class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TipsAdapter() {
        super(R.layout.item_layout_tips);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindTipText(helper, item);
    }

    /**
     * Puts the string into the row's tv_tips view; convert calls this for each row.
     */
    protected void bindTipText(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tips, item);
    }
}
