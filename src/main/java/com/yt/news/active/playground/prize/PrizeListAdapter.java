/*
 * Binds each PrizeBean to an item_prize row. The row shows the time and title, the shop icon
 * loaded through Glide, and a receipt label whose text, colour and arrow depend on the prize's
 * status. convert only delegates to bindItem, so a subclass can change the row binding by
 * overriding bindItem alone.
 */
package com.yt.news.active.playground.prize;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.PrizeBean;

public class PrizeListAdapter extends BaseQuickAdapter<PrizeBean, BaseViewHolder> {
    public PrizeListAdapter() {
        // One row layout is used for every item.
        super(R.layout.item_prize);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrizeBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(@NonNull BaseViewHolder helper, PrizeBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        ImageView shopIcon = helper.getView(R.id.iv_avar);
        // Glide is given the image view's own context.
        Glide.with(shopIcon.getContext()).load(item.getShopIcon())
                .into(shopIcon);
        // status: 0 not received, 1 received, 2 receiving failed
        switch (item.getStatus()) {
            // Only status 1 uses the orange colour and the plain arrow. Statuses 0 and 2 share the
            // gray style and differ only in their label. Any other status sets none of the three,
            // so the row keeps whatever it showed before.
            case 0:
                helper.setText(R.id.tv_receive_stauts, "未领取");
                helper.setTextColor(R.id.tv_receive_stauts, ContextCompat.getColor(ivArrow.getContext(), R.color.fontColorGray));
                ivArrow.setImageResource(R.drawable.app_arrow_gray_right);
                break;
            case 1:
                helper.setText(R.id.tv_receive_stauts, "已领取");
                helper.setTextColor(R.id.tv_receive_stauts, ContextCompat.getColor(ivArrow.getContext(), R.color.fontColorOrange));
                ivArrow.setImageResource(R.drawable.app_arrow_right);
                break;
            case 2:
                helper.setText(R.id.tv_receive_stauts, "领取失败");
                helper.setTextColor(R.id.tv_receive_stauts, ContextCompat.getColor(ivArrow.getContext(), R.color.fontColorGray));
                ivArrow.setImageResource(R.drawable.app_arrow_gray_right);
                break;
        }

    }

}
