/*
 * Binds each copper-detail record to a row. The row shows the record's description and time, and
 * its income with a sign and a color: green when negative, orange otherwise.
 */
package com.yt.news.active.playground.copper;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.CopperDetailBean;

public class CopperDetailAdapter extends BaseQuickAdapter<CopperDetailBean.ListBean, BaseViewHolder> {
    public CopperDetailAdapter() {
        super(R.layout.app_item_copper_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CopperDetailBean.ListBean item) {
        this.bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CopperDetailBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getDesc());
        helper.setText(R.id.tv_time, item.getC_time());
        //如果为负数，前面就不用加"+"符号
        if( Long.valueOf(item.getIncome())<0){
            helper.setText(R.id.tv_copper_num,item.getIncome());
            helper.setTextColor(R.id.tv_copper_num,ContextCompat.getColor(helper.getView(R.id.tv_copper_num).getContext(),R.color.fontColorGreen));
        }else {
            helper.setText(R.id.tv_copper_num,"+"+item.getIncome());
            helper.setTextColor(R.id.tv_copper_num,ContextCompat.getColor(helper.getView(R.id.tv_copper_num).getContext(),R.color.fontColorOrange));
        }
    }
}
