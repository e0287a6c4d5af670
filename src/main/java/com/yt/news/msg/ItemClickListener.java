package com.yt.news.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tapped message is read (its unread dot goes) and opens where it leads, if anywhere. */
public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MsgActivity2 activity;
    private final MsgAdapter adapter;

    public ItemClickListener(MsgActivity2 activity, MsgAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        MsgBean item = adapter.getItem(position);
        if (item != null && item.getIsNew() == 1) {
            item.setIsNew(0);
            adapter.notifyItemChanged(position);
        }
        if (item != null && item.getEntryBean() != null) {
            item.getEntryBean().jump(activity);
        }
    }
}
