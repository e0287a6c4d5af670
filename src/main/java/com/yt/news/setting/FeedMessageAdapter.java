/*
 * Renders feedback entries in a BaseQuickAdapter list using item_feed_message, writing each
 * entry's creation time, question and answer into three text views.
 */
package com.yt.news.setting;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.setting.bean.FeedBackBean;

public class FeedMessageAdapter extends BaseQuickAdapter<FeedBackBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedBackBean.ListBean item) {
        // convert only forwards to fillItem, which subclasses can override to fill a row
        // differently.
        fillItem(helper, item);
    }

    public FeedMessageAdapter() {
        super(R.layout.item_feed_message);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, FeedBackBean.ListBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_title, item.getQuestion());
        helper.setText(R.id.tv_content, item.getAnswer_content());
    }
}
