/*
 * Renders each popup entry of a PassTopBean as an item_pass_top row, showing its title and
 * description. The row's detail button is registered as a child click, so the adapter's
 * item-child-click listener receives taps on it.
 */
package com.yt.news.passthrough;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.passthrough.bean.PassTopBean;

public class PassTopAdapter extends BaseQuickAdapter<PassTopBean.PopupBean, BaseViewHolder> {


    public PassTopAdapter() {
        super(R.layout.item_pass_top);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PassTopBean.PopupBean item) {
        bindPopupItem(helper, item);
    }

    /**
     * Kept protected so subclasses can change the row binding; convert only delegates here.
     */
    protected void bindPopupItem(@NonNull BaseViewHolder helper, PassTopBean.PopupBean item) {
        helper.setText(R.id.tv_first_title, item.getTitle());
        helper.setText(R.id.tv_second_title, item.getDesc());
        helper.addOnClickListener(R.id.tv_view_detial);
    }
}
