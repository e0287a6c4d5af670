/*
 * Shows the current user's prizes in a list and sends each tapped prize to a detail or result
 * screen based on its status. onCreate binds the views, wraps the screen in a Gloading holder
 * whose retry calls the presenter, and then builds the PrizeListViewModel and PrizePresenter.
 * onResume asks the presenter for the list each time the screen comes to the front. The presenter
 * posts the raw response into the view model's LiveData. The observer here parses that response
 * into PrizeBean objects, feeds the adapter and toggles the empty view.
 */
package com.yt.news.active.playground.prize;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.JsonUtils;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.PrizeBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.mvp.RequestModel;

import java.util.List;

/**
 * Registered under the route that MyRecordActivity's prize button navigates to.
 */
@Route(path = "/app/prize/list")
public class PrizeListActivity extends BaseCompatActivity {

    private PrizeListAdapter prizeAdapter;
    /**
     * Holds the last list parsed from the response. The click handler indexes into it by adapter
     * position, so it must be the same list the adapter shows.
     */
    private List<PrizeBean> prizes;
    private PrizePresenter presenter;
    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Passed to the presenter's constructor in initViewModel, so it must be created before that
     * call.
     */
    Gloading.Holder loadService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);
        initViews();
        // This runs before initViewModel because the presenter takes the holder as an argument.
        // The retry runnable reads presenter only when it fires, after initViewModel has set it.
        loadService = Gloading.getDefault()
                .wrap(this)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestPrizeList();
                    }
                });
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list on every resume, including the first one, so onCreate makes no
        // separate initial request.
        presenter.requestPrizeList();
    }

    private void initViews() {
        mHead.setTitle("奖品");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        prizeAdapter = new PrizeListAdapter();
        mRecyclerView.setAdapter(prizeAdapter);
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was given this same list through setNewData, so position maps
                // directly onto it.
                PrizeBean bean = prizes.get(position);
                // status: 0 not received, 1 received, 2 receiving failed
                switch (bean.getStatus()) {
                    // Any status other than 0, 1 or 2 matches no case, and the tap does nothing.
                    case 0:
                        ARouter.getInstance().build("/app/duo/bao/detail")
                                .withString("key_string", bean.getPeriods_id())
                                .navigation();
                        break;
                    case 1:
                        // Statuses 1 and 2 open the same result route. They differ only in the
                        // code string, 200 versus 400, and both pass the reward and period ids.
                        ARouter.getInstance().build("/app/receive/award/result")
                                .withString("key_string", "200")
                                .withString("key_reward_id", bean.getId())
                                .withString("key_event_id", bean.getPeriods_id())
                                .navigation();
                        break;
                    case 2:
                        ARouter.getInstance().build("/app/receive/award/result")
                                .withString("key_string", "400")
                                .withString("key_event_id", bean.getPeriods_id())
                                .withString("key_reward_id", bean.getId())
                                .navigation();
                        break;
                }
            }
        });

    }

    private void initViewModel() {
        // The view model is scoped to this activity, so its LiveData outlives configuration
        // changes.
        PrizeListViewModel viewModel = ViewModelProviders.of(this).get(PrizeListViewModel.class);
        presenter = new PrizePresenter(new RequestModel(), this, loadService, viewModel);
        viewModel.getPrizeList().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // Each update replaces the prizes field, keeping click lookups in step with the
                // data just shown.
                prizes = JsonUtils.jsonToArrayList(dataResponseBean.getData(), PrizeBean.class);
                prizeAdapter.setNewData(prizes);
                // The empty view is shown when CollectionUtils reports the parsed list as empty,
                // and hidden otherwise.
                mEmptyView.setVisibility(CollectionUtils.isEmpty(prizes) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
