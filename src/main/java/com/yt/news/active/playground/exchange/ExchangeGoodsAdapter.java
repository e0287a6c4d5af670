/*
 * Renders each exchange record into an item_prize row: time, title, copper amount with a fixed
 * suffix, the shop icon fetched by Glide, and a status label whose text, color and arrow depend on
 * the record's status. convert only forwards to convertItem, so a subclass can override
 * convertItem to change how a row is filled.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.ExchangeDetailBean;

public class ExchangeGoodsAdapter extends BaseQuickAdapter<ExchangeDetailBean,BaseViewHolder> {
    public ExchangeGoodsAdapter() {
        super(R.layout.item_prize);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExchangeDetailBean item) {
        convertItem(helper, item);
    }

    /**
     * Rows are recycled, so every field is written on each call; the default branch clears the
     * label and arrow so that a row reused from a status 1 or 2 record shows no stale state.
     */
    protected void convertItem(@NonNull BaseViewHolder helper, ExchangeDetailBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        ImageView ivAva = helper.getView(R.id.iv_avar);
        helper.setText(R.id.tv_copper_num, item.getCopper() + "铜板");
        // Glide binds the load to the icon view, so a recycled row gets this record's icon rather
        // than a late result for the previous one.
        Glide.with(ivAva.getContext()).load(item.getShop_icon()).into(ivAva);
        // Statuses 1 and 2 set the label, its color and the arrow; any other status clears the label and the arrow.
        switch (item.getStatus()) {
            case 1:// success
                helper.setText(R.id.tv_receive_stauts, "兑换成功");
                helper.setTextColor(R.id.tv_receive_stauts, ContextCompat.getColor(ivArrow.getContext(), R.color.fontColorOrange));
                ivArrow.setImageResource(R.drawable.app_arrow_right);
                break;
            case 2://failure
                helper.setText(R.id.tv_receive_stauts, "兑换失败");
                helper.setTextColor(R.id.tv_receive_stauts, ContextCompat.getColor(ivArrow.getContext(), R.color.fontColorGray));
                ivArrow.setImageResource(R.drawable.app_arrow_gray_right);
                break;
            default:
                helper.setText(R.id.tv_receive_stauts, "");
                ivArrow.setImageDrawable(null);
                break;
        }
    }
}
