/*
 * Binds win rows, one WinInfoBean per row, loading its image with Glide and setting its title
 * text.
 */
package com.yt.news.active.playground;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.WinInfoBean;

import java.util.List;

public class WinInfoAdapter extends BaseQuickAdapter{


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items that aren't WinInfoBean fail this cast.
        WinInfoBean bean = (WinInfoBean) item;
        bindWinInfo(helper,bean);
    }

    public WinInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindWinInfo(@NonNull BaseViewHolder holder,WinInfoBean bean){
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(imageView.getContext()).load(bean.getImg()).into(imageView);
        holder.setText(R.id.tv_title,bean.getTitle());
    }
}
