/*
 * Shows the message list: onCreate wires the header back button and the retry button to this
 * activity's click handler, gives the RecyclerView a vertical layout and a MsgListAdapter built
 * with this activity, then has a MsgPresenter load messages. Results come back through
 * setMessages, which stores the list, refreshes the adapter and toggles the empty view. The
 * activity also supplies its error, success and progress views through StateViewProvider, and each
 * row's holder opens the message's target screen on tap.
 */
package com.yt.news.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.base.BaseListActivity;
import com.example.ace.common.base.StateViewProvider;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

import java.util.List;

public class MsgActivity extends BaseListActivity implements StateViewProvider, View.OnClickListener {
    RecyclerView rv;
    View empty_view;
    View layout_success;
    CommonHead layout_head;

    MsgPresenter presenter;
    List<MsgBean> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // layout_head, rv and the other view fields are assigned by MsgActivity_ViewBinding from
        // the layout set on the previous line; used before that binding they are null.
        layout_head.setTitle("消息");
        layout_head.setBtnLeftOnClickListener(this);
        this.findViewById(R.id.fail_btn).setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(new MsgListAdapter(this));
        presenter = new MsgPresenter(this);
        // Loading starts as soon as the screen is built; the retry button calls this same method
        // again.
        presenter.loadMessages();
    }

    @Override
    public View getErrorView() {
        return this.findViewById(R.id.layout_error);
    }

    @Override
    public View getSuccessView() {
        return layout_success;
    }

    @Override
    public View getProgressView() {
        return this.findViewById(R.id.pb);
    }

    /**
     * Replaces the stored list and refreshes the whole adapter; a null or empty list makes the
     * empty view visible, any other list hides it.
     */
    public void setMessages(List<MsgBean> messages) {
        this.messages = messages;
        rv.getAdapter().notifyDataSetChanged();
        toggleEmptyView(messages);
    }

    /**
     * null counts as empty, so passing null shows the empty view instead of throwing.
     */
    public void toggleEmptyView(List messages) {
        if (messages == null || messages.size() == 0) {
            showEmptyView(empty_view);
        } else {
            removeEmptyView(empty_view);
        }
    }

    /**
     * Row holder that looks up its three text views once, listens for taps on the whole row and
     * keeps the last bound message for the click.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView timeView;
        TextView contentView;

        MsgBean msg;

        public MsgViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            itemView.setOnClickListener(this);
        }

        public void bind(MsgBean msg) {
            this.msg = msg;
            titleView.setText(msg.getTitle());
            timeView.setText(msg.getDate());
            // Any exception from parsing or setting the HTML content is swallowed and the content
            // text is cleared.
            try {
                contentView.setText(Html.fromHtml(msg.getContent()));
            }catch (Exception e){
                //如果抛出异常
                contentView.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Any failure while building or starting the intent, including a message whose entry
            // bean is null, is caught and ignored, so the tap does nothing.
            try {
                MsgActivity.this.startActivity(msg.getEntryBean().getLaunchIntent(v.getContext()));
            }catch (Exception e){
                //如果抛出异常
            }
        }
    }

    /**
     * Handles only the header back button, which closes the screen, and the retry button, which
     * reloads; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.fail_btn:
                presenter.loadMessages();
                break;
            default:
                break;
        }
    }

    public void removeEmptyView(View emptyView) {
        emptyView.setVisibility(View.GONE);
    }

    public void showEmptyView(View emptyView) {
        emptyView.setVisibility(View.VISIBLE);
    }

}
