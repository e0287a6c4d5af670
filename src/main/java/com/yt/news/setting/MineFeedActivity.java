/*
 * Lists the user's past feedback messages with pull-to-refresh, an empty state and a button that
 * opens FeedbackActivity. MineFeedPresenter fetches the data and posts it into MineFeedModel's
 * LiveData. The observer here switches between the empty view and the list and feeds the adapter.
 * The list is re-requested on every resume, on pull-to-refresh and on the Gloading retry action,
 * so returning from the feedback form reloads it.
 */
package com.yt.news.setting;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.billy.android.loading.Gloading;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.setting.bean.FeedBackBean;
import com.yt.news.widget.DefaultRefreshLayout;

@Route(path = "/app/mine/feed/back")
public class MineFeedActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mDefaultRefreshLayout;
    @BindView(R.id.empty_view)
    View mViewEmpty;

    private FeedMessageAdapter adapter;
    private MineFeedModel viewModel;
    private MineFeedPresenter presenter;
    private Gloading.Holder loadService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fee_back);
        mHead.setTitle("我的反馈");
        initViews();

        // The holder is created before initViewModel because the presenter receives it in its
        // constructor. The retry runnable reads presenter only when it runs, after presenter has
        // been set.
        loadService = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
            @Override
            public void run() {
                presenter.requestFeedMessage();
            }
        });

        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate, so presenter is already set. It also triggers the first load,
        // since onCreate itself never requests data.
        presenter.requestFeedMessage();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedMessageAdapter();
        mRecyclerView.setAdapter(adapter);

        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDefaultRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestFeedMessage();
            }
        });
    }

    @OnClick(R.id.btn_feed_back)
    public void onViewClickListener(View view) {
        int id = view.getId();
        if (id == R.id.btn_feed_back) {
            Intent intent = new Intent(MineFeedActivity.this, FeedbackActivity.class);
            startActivity(intent);
        }
    }


    private void initViewModel() {
        // ViewModelProviders returns the same MineFeedModel across configuration changes, so its
        // last value survives a rotation and the new presenter skips the full-screen loading view.
        viewModel = ViewModelProviders.of(this).get(MineFeedModel.class);
        presenter = new MineFeedPresenter(this,viewModel,loadService);
        viewModel.getLiveData().observe(this, new Observer<FeedBackBean>() {
            @Override
            public void onChanged(@Nullable FeedBackBean feedBackBean) {
                mDefaultRefreshLayout.setRefreshing(false);
                // An empty list hides the whole refresh layout and shows the empty view, then
                // returns before the adapter is touched, so the adapter keeps its previous items
                // while hidden.
                if (CollectionUtils.isEmpty(feedBackBean.getList())) {
                    mViewEmpty.setVisibility(View.VISIBLE);
                    mDefaultRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    mViewEmpty.setVisibility(View.GONE);
                    mDefaultRefreshLayout.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(feedBackBean.getList());
            }
        });
    }
}
