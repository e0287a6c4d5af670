package com.yt.news.msg;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

/** Shows the loaded messages in the list, or the error view when loading failed (null). */
public class MsgDataObserver implements Observer<List<MsgBean>> {
    private final MsgActivity2 activity;
    private final MsgAdapter adapter;

    public MsgDataObserver(MsgActivity2 activity, MsgAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable List<MsgBean> messages) {
        activity.loadingView.setVisibility(View.GONE);
        activity.layoutError.setVisibility(messages == null ? View.VISIBLE : View.GONE);
        activity.layoutSuccess.setVisibility(messages == null ? View.GONE : View.VISIBLE);
        if (messages != null) {
            adapter.setNewData(messages);
        }
    }
}
