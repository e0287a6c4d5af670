package com.yt.news.income_detail;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.IncomeDetailBean;

/** One ledger line: what it was for, the amount and the time. */
class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailBean, BaseViewHolder> {

    IncomeDetailAdapter() {
        super(R.layout.item_income_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IncomeDetailBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_sub_title, item.subTitle)
                .setText(R.id.tv_time, item.time);
    }
}
