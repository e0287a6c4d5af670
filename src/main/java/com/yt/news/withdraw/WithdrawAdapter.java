package com.yt.news.withdraw;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.WithdrawItemBean;

/**
 * The cash options of the withdraw page, three to a row; the selected one is highlighted.
 */
public class WithdrawAdapter extends BaseQuickAdapter<WithdrawItemBean, BaseViewHolder> {

    private WithdrawItemBean selectedItem;

    public WithdrawAdapter() {
        super(R.layout.item_withdraw);
    }

    /** The item may belong to another grid; then none here is highlighted. */
    public void setSelectedItem(WithdrawItemBean item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawItemBean item) {
        helper.setText(R.id.tv_amount, item.amount_show)
                .setText(R.id.tv_gold, String.format("%s金币", item.getGold()))
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, !TextUtils.isEmpty(item.getLabel()));
        helper.itemView.setSelected(item == selectedItem);
    }
}
