/*
 * Shows the friend-help history list, grouped under sticky date headers. onCreate creates the view
 * model and observes its news list, then builds the adapter with a footer and an empty view. It
 * attaches the sticky header decoration and only then starts the loader. Back button taps are
 * handled in onViewClicked.
 */
package com.yt.news.active.share;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ace.common.base.BaseActivity2;
import com.example.ace.common.util.StatusBarUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yt.news.R;

public class FriendHelpHistoryActivity extends BaseActivity2 {
    RecyclerView recyclerView;
    FrameLayout containerRight;
    TextView tvHeadTitle;
    View btnHeadLeft;
    private FriendHelpHistoryLoader loader;
    FriendHelpHistoryAdapter adapter;
    private FriendHelpHistoryViewModel viewModel;

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FriendHelpHistoryViewModel.class);
        viewModel.getNewsList().observe(this, new FriendHelpHistoryObserver(this));
        loader = new FriendHelpHistoryLoader(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_help_history);
        ButterKnife.bind(this);
        initViewModel();
        adapter = new FriendHelpHistoryAdapter();
        // Passing the RecyclerView as parent with attachToRoot false lets the footer's layout
        // params resolve without adding the footer to the list directly.
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_friend_help_history, recyclerView, false));
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_friend_help_history, null));
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        // The decoration is handed to an adapter data observer so later list changes can reach it;
        // registering before load means the first data set is seen too.
        adapter.registerAdapterDataObserver(new FriendHelpHistoryDecorationObserver(this, headersDecor));
        loader.load();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_head_left) {
            onBackPressed();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        view.setFitsSystemWindows(false);
        // The whole content view is padded by the status bar height because it is drawn beneath a
        // transparent status bar.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        StatusBarUtils.setLightStatusBar(this, false);
    }
}
