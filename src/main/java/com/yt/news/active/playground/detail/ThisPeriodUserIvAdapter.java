package com.yt.news.active.playground.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.DetailBean;

import java.util.List;

/**
 * The avatars of the round's participants, in a row.
 */
public class ThisPeriodUserIvAdapter extends BaseQuickAdapter<DetailBean.ListBean, BaseViewHolder> {

    public ThisPeriodUserIvAdapter(int layoutResId, @Nullable List<DetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailBean.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        Glide.with(avatar.getContext()).load(item.getAvatar()).into(avatar);
    }
}
