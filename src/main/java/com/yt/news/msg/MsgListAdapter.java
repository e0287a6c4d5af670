package com.yt.news.msg;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yt.news.R;

/** The rows of MsgActivity: its messages, each bound by the activity's MsgViewHolder. */
public class MsgListAdapter extends RecyclerView.Adapter<MsgActivity.MsgViewHolder> {
    private final MsgActivity activity;

    public MsgListAdapter(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public MsgActivity.MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return activity.new MsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgActivity.MsgViewHolder holder, int position) {
        holder.bind(activity.messages.get(position));
    }

    @Override
    public int getItemCount() {
        return activity.messages == null ? 0 : activity.messages.size();
    }
}
