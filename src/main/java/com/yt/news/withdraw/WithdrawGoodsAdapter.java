package com.yt.news.withdraw;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.WithdrawItemBean;

/**
 * The goods that gold can be exchanged for, two to a row; the selected one is highlighted.
 */
public class WithdrawGoodsAdapter extends BaseQuickAdapter<WithdrawItemBean, BaseViewHolder> {

    private WithdrawItemBean selectedItem;

    public WithdrawGoodsAdapter() {
        super(R.layout.item_withdraw_goods);
    }

    public void setSelectedItem(WithdrawItemBean item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_gold, String.format("%s金币", item.getGold()))
                .setText(R.id.tv_left_count, item.getLeft_count() > 0
                        ? String.format("剩余%s份", item.getLeft_count()) : "已兑完");
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(ivIcon).load(item.getShopIcon()).into(ivIcon);
        helper.itemView.setSelected(item == selectedItem);
    }
}
