/*
 * Fills an item_in_kind_video cell with a goods item's title, copper price, icon and redemption
 * state, switching between price plus redeemed count and a sold-out label.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.WithdrawItemBean;

public class InKindAdapter extends BaseQuickAdapter<WithdrawItemBean,BaseViewHolder> {
    public InKindAdapter() {
        super(R.layout.item_in_kind_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(@NonNull BaseViewHolder helper, WithdrawItemBean item) {
        helper.setText(R.id.tv_phone_bill,item.getTitle());
        // Holders for these cells are not handed back for reuse by the RecyclerView.
        helper.setIsRecyclable(false);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_copper_num, item.getCopper() + "铜板");
        // With buy_count 3 and left_count 5 the price shows and the label reads the redeemed
        // prefix plus has_change; at buy_count 5 the price is gone and the sold-out text appears
        // instead.
        helper.setGone(R.id.tv_copper_num, item.getBuy_count() < item.getLeft_count());
        helper.setText(R.id.tv_redeemed, item.getBuy_count() >= item.getLeft_count() ? "已抢光" : "已兑" + item.getHas_change());
        Glide.with(ivIcon.getContext()).load(item.getShopIcon()).into(ivIcon);
    }
}
