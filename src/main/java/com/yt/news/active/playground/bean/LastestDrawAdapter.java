/*
 * Binds each latest-draw record to a row. It loads the record's image with Glide and picks a badge
 * icon: type 1 gets the pk icon, and any other type gets the exchange icon. It then fills the
 * title, issue number, winner and draw time. convert only delegates to bindItem, which is
 * protected so a subclass can change the binding.
 */
package com.yt.news.active.playground.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

import java.util.List;

public class LastestDrawAdapter extends BaseQuickAdapter<LastestDrawBean, BaseViewHolder> {

    public LastestDrawAdapter(int layoutResId, @Nullable List<LastestDrawBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LastestDrawBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, LastestDrawBean item) {
        ImageView iv =  helper.getView(R.id.iv);
        // Glide loads asynchronously and ties the request to the ImageView, so a recycled row
        // drops its earlier image request.
        Glide.with(iv.getContext()).load(item.getImg()).into(iv);
        //1代表pk,2代表兑换
        helper.setImageResource(R.id.iv_pk,item.getType()==1?R.drawable.app_pk:R.drawable.app_icon_excan);

        helper.setText(R.id.tv_title,item.getTitle());
        // Concatenating with an empty string turns the period number into the String that setText
        // shows.
        helper.setText(R.id.tv_issue_num,item.getPeriods()+"");
        // With no winner, the name and code are cleared, so a recycled row shows no stale text.
        if(item.getWin()!=null){
            helper.setText(R.id.tv_wining_users,item.getWin().getNickname());
            helper.setText(R.id.tv_num,item.getWin().getCode());
        }else{
            helper.setText(R.id.tv_wining_users,"");
            helper.setText(R.id.tv_num,"");
        }

        helper.setText(R.id.tv_draw_time,item.getTime());

    }
}
