/*
 * Lists the user's past exchanges and opens a result screen for a tapped one. onCreate binds the
 * views and adapter, wraps the activity in a Gloading holder whose retry re-requests the list,
 * then builds the view model and MyExchangeRequest and sends the first request. Each
 * DataResponseBean that reaches the view model's LiveData is parsed into goodsList, which both the
 * adapter and the item click handler read, so positions in the two always agree.
 */
package com.yt.news.active.playground.exchange;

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
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

import java.util.List;

@Route(path = "/app/exchange/goods/list")
public class ExchangeGoodsListActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    Gloading.Holder loadingHelper;
    private List<ExchangeDetailBean> goodsList;
    private MyExchangeRequest presenter;
    private ExchangeGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_goods_list);
        initViews();
        // The holder must exist before loadData runs, because MyExchangeRequest takes it in its
        // constructor; the retry reads presenter only when it is invoked, after loadData has
        // assigned it.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
            @Override
            public void run() {
                presenter.requestList();
            }
        });
        loadData();
    }

    private void loadData() {
        ExchangeGoodsViewModel model = ViewModelProviders.of(this).get(ExchangeGoodsViewModel.class);
        presenter = new MyExchangeRequest(this, loadingHelper, model);
        // Observing with this activity as owner stops delivery once it is destroyed, and a
        // recreated activity gets the latest value again from the retained ViewModel.
        model.getLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean d) {
                goodsList = JsonUtils.jsonToArrayList(d.getData(), ExchangeDetailBean.class);
                adapter.setNewData(goodsList);
                // An empty result still goes through setNewData, so old rows are cleared before
                // the empty view is shown.
                mEmptyView.setVisibility(CollectionUtils.isEmpty(goodsList) ? View.VISIBLE : View.GONE);
            }
        });
        presenter.requestList();
    }

    private void initViews() {
        mHead.setTitle("我的兑换");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeGoodsAdapter();
        mRecyclerView.setAdapter(adapter);
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExchangeDetailBean bean = goodsList.get(position);
                // key_string carries 200 for status 1 and 400 for every other status, so a record
                // with status 0 is passed on the same way as a failed one.
                ARouter.getInstance().build("/app/exchange/goods/result")
                        .withParcelable("key_object", bean)
                        .withString("key_reward_id", bean.getId())
                        .withString("key_time", bean.getTime())
                        .withString("key_string", bean.getStatus() == 1 ? "200" : "400").navigation();
            }
        });
    }
}
