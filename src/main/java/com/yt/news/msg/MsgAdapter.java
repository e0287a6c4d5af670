package com.yt.news.msg;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

/** A message row: the icon and title of its type, the date, the text and a dot while unread. */
public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getDate())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.iv_red_dot, item.getIsNew() == 1);
        if (item.getLogoId() != 0) {
            helper.setImageResource(R.id.iv_icon, item.getLogoId());
        }
    }
}
