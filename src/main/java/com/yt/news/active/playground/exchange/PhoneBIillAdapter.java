/*
 * Binds phone-bill options into a caller-supplied layout, showing the title and a copper cost
 * wrapped in a prefix and suffix. Highlighting comes only from the bean's selected flag, which is
 * copied onto the parent container and both texts so selector resources can restyle them; to
 * change it a caller updates the bean and refreshes the adapter.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.WithdrawItemBean;

import java.util.List;

public class PhoneBIillAdapter extends BaseQuickAdapter<WithdrawItemBean,BaseViewHolder> {
    public PhoneBIillAdapter(int layoutResId, @Nullable List<WithdrawItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(@NonNull BaseViewHolder helper, WithdrawItemBean item) {
        helper.setText(R.id.tv_phone_bill,item.getTitle());
        helper.setText(R.id.tv_copper_num,"需" + item.getCopper() + "铜板");
        helper.getView(R.id.ll_parent).setSelected(item.isSelected());
        helper.getView(R.id.tv_phone_bill).setSelected(item.isSelected());
        helper.getView(R.id.tv_copper_num).setSelected(item.isSelected());
    }
}
