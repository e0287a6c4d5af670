/*
 * Message screen built on a ViewModel: a MsgAdapter with an item-click listener and an inflated
 * empty layout feeds the RecyclerView, a MsgDataObserver watches the ViewModel's message LiveData
 * and updates that adapter, and a MsgPresenter writes fetched messages into the same ViewModel.
 * Both onCreate and the retry button go through reload.
 */
package com.yt.news.msg;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.ace.common.base.BaseActivity2;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class MsgActivity2 extends BaseActivity2 {

    CommonHead layoutHead;
    RecyclerView recyclerView;
    LinearLayout layoutError;
    Button failBtn;
    RelativeLayout layoutSuccess;
    View loadingView;

    private MsgViewModel viewModel;
    MsgPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg2);
        // MsgActivity2_ViewBinding does not assign loadingView, so it is looked up here; reload
        // uses it and must run after this line.
        loadingView = this.findViewById(R.id.pb);

        layoutHead.setTitle("消息中心");
        layoutHead.setBtnLeftOnClickListener(new BackClickListener(this));
        failBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        MsgAdapter msgAdapter = new MsgAdapter(this, R.layout.item_msg);
        msgAdapter.setOnItemClickListener(new ItemClickListener(this,msgAdapter));
        msgAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_msg, null));

        recyclerView.setAdapter(msgAdapter);

        // The observer is registered before the first fetch, and ViewModelProviders returns the
        // same MsgViewModel for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        viewModel.getMessages().observe(this, new MsgDataObserver(this,msgAdapter));

        presenter = new MsgPresenter(viewModel);
        reload();
    }

    /**
     * Shows the progress view and hides the error layout before fetching, so every retry starts
     * from the loading state.
     */
    private void reload() {
        loadingView.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        presenter.fetchMessages();
    }

}
