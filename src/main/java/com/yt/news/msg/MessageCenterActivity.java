package com.yt.news.msg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

import java.util.List;

/** 消息中心: the account's messages, newest first (version updates, exchanges, notices). */
public class MessageCenterActivity extends BaseCompatActivity implements View.OnClickListener {

    private View loadingView;
    private View layoutError;
    private View emptyView;
    private RecyclerView recyclerView;
    private MsgPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("消息中心");
        head.setBtnLeftOnClickListener(this);
        loadingView = findViewById(R.id.pb);
        layoutError = findViewById(R.id.layout_error);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.fail_btn).setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MsgAdapter adapter = new MsgAdapter(this, R.layout.item_msg);
        recyclerView.setAdapter(adapter);

        MsgViewModel viewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        viewModel.getMessages().observe(this, new Observer<List<MsgBean>>() {
            @Override
            public void onChanged(@Nullable List<MsgBean> messages) {
                loadingView.setVisibility(View.GONE);
                layoutError.setVisibility(messages == null ? View.VISIBLE : View.GONE);
                boolean empty = messages != null && messages.isEmpty();
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(messages != null && !empty ? View.VISIBLE : View.GONE);
                if (messages != null) {
                    adapter.setNewData(messages);
                }
            }
        });
        presenter = new MsgPresenter(viewModel);
        reload();
    }

    private void reload() {
        loadingView.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        presenter.fetchMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.fail_btn:
                reload();
                break;
        }
    }
}
