/*
 * Shows withdrawal roster rows (nickname, amount in yuan, time) in alternating shades; the last
 * row gets a bottom background drawable in the matching shade.
 */
package com.yt.news.maintab.challenge.novice;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

public class WithdrawRosterAdapter extends BaseQuickAdapter<NoviceInfoBean.WithdrawInfoBean,BaseViewHolder> {

    public WithdrawRosterAdapter() {
        super(R.layout.item_withdraw_roster);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoviceInfoBean.WithdrawInfoBean item) {
        bindRosterItem(helper, item);
    }

    protected void bindRosterItem(@NonNull BaseViewHolder helper, NoviceInfoBean.WithdrawInfoBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickName())
                .setText(R.id.tv_limit, String.format("%s元", item.getLimit()))
                .setText(R.id.tv_time, item.getTime());

        // Even adapter positions use the first shade. With three rows, row 0 gets #F7F7F7 and row
        // 1 gets #F0F0F0. Row 2 is last and even, so it gets the f7 bottom drawable.
        boolean even = helper.getAdapterPosition() % 2 == 0;

        // Only the last row uses a drawable instead of a flat color, which gives the list a
        // distinct bottom edge.
        if (helper.getAdapterPosition() != getItemCount() - 1) {
            helper.itemView.setBackgroundColor(Color.parseColor(even ? "#F7F7F7" : "#F0F0F0"));
        } else {
            helper.itemView.setBackgroundResource(even ? R.drawable.bg_withdraw_roster_bottom_f7 : R.drawable.bg_withdraw_roster_bottom_f0);
        }
    }
}
