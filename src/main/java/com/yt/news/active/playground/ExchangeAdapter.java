/*
 * Grid adapter for GoldExchangeBean options. BaseQuickAdapter calls convert for each bound cell,
 * and convert delegates to fillItem so that a subclass can change how a cell is filled.
 */
package com.yt.news.active.playground;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.GoldExchangeBean;

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<GoldExchangeBean, BaseViewHolder> {

    public ExchangeAdapter(int layoutResId, @Nullable List<GoldExchangeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoldExchangeBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, GoldExchangeBean item) {
        View parentView = helper.getView(R.id.ll_parent);
        // The view's selected state mirrors the bean's flag, letting the layout style the chosen
        // cell through that state.
        parentView.setSelected(item.isSelected());
        helper.setText(R.id.tv_copper_num,item.getCopperNum()+"铜板");
        helper.setText(R.id.tv_gold_num,item.getGoldNum()+"金币");
    }
}
