/*
 * Shows one status's records as a clickable list and opens a detail screen for the chosen record.
 * onCreateView binds the views. onActivityCreated then reads the status and copper number from the
 * arguments, wraps the activity in a loading holder and calls initData. initData creates the view
 * model and presenter, observes the model's LiveData and sends the first request. The presenter
 * posts each response into that LiveData, and the observer rebuilds the list from it. refresh()
 * and the loading holder's retry both send the same request again.
 */
package com.yt.news.active.playground.record;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.bean.User;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.RecordBean;
import com.yt.news.active.playground.detail.SpaceItemDecoration2;

import java.util.List;

public class RecordFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private RecordAdapter adapter;
    private int status;
    private RecordModel viewModel;
    private RecordPresenter presenter;
    private Gloading.Holder loadService;
    private String copperNum;


    /**
     * The argument keys must match those read in onActivityCreated, or status stays 0 and
     * copperNum stays null.
     */
    public static RecordFragment newInstance(int status, String copperNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_integer", status);
        bundle.putString("key_string", copperNum);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("key_integer");
            copperNum = bundle.getString("key_string");
        }
        // The holder must exist before initData, because the presenter receives it there. Retry
        // goes through requestRecords, which uses the presenter that initData assigns.
        loadService = Gloading.getDefault().wrap(getActivity()).withRetry(() -> requestRecords());
        // The decoration is added here, outside the observer, so data updates don't stack extra
        // spacing.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration2(10));
        initData();
    }

    private void requestRecords() {
        // Status is sent as text, so status 2 goes out as "2".
        presenter.requestData(status + "", User.getUserId());
    }

    private void initData() {
        // The model is scoped to this fragment and keeps the last posted RecordBean. The presenter
        // checks that value to decide whether to show the loading and failure screens.
        viewModel = ViewModelProviders.of(this).get(RecordModel.class);
        presenter = new RecordPresenter(viewModel, getContext(), loadService);
        // Clearing earlier observers first keeps a repeat of initData from adding a second
        // observer to the same LiveData.
        viewModel.getLiveData().removeObservers(this);
        viewModel.getLiveData().observe(this, new Observer<RecordBean>() {
            @Override
            public void onChanged(@Nullable RecordBean recordBean) {
                // The list is captured so both click listeners index the same list this adapter
                // shows.
                final List<RecordBean.ListBean> list = recordBean.getList();
                mEmptyView.setVisibility(CollectionUtils.isEmpty(recordBean.getList()) ? View.VISIBLE : View.GONE);
                // Each emission builds a fresh adapter and layout manager, which replace the
                // previous ones, rather than updating the existing adapter.
                adapter = new RecordAdapter(R.layout.item_record_draw, recordBean.getList());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(RecordFragment.this.getContext(),
                        LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                        if (!CollectionUtils.isEmpty(list)) {
                            // Type 1 opens the pk detail screen and type 2 the duo bao detail
                            // screen, each with the record id as text plus copperNum. Any other
                            // type does nothing.
                            switch (list.get(position).getType()) {
                                case 1: // 打擂
                                    ARouter.getInstance().build("/app/pk/detail")
                                            .withString("key_string", list.get(position).getId() + "")
                                            .withString("key_copper_num", copperNum)
                                            .navigation();
                                    break;
                                case 2:// 夺宝
                                    ARouter.getInstance().build("/app/duo/bao/detail")
                                            .withString("key_copper_num", copperNum)
                                            .withString("key_string", list.get(position).getId() + "")
                                            .navigation();
                                    break;
                            }
                        }
                    }
                });
                // A child-view click always opens the duo bao detail screen with only the record
                // id, whatever the record's type.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                        if (!CollectionUtils.isEmpty(list)) {
                            RecordBean.ListBean bean = list.get(position);
                            ARouter.getInstance().build("/app/duo/bao/detail")
                                    .withString("key_string", list.get(position).getId() + "")
                                    .navigation();
                        }
                    }
                });
            }
        });
        // This is the first load. The presenter shows loading because the LiveData has no value
        // yet.
        presenter.requestData(status + "", User.getUserId());
    }


    /**
     * Before initData has run there is no presenter, so a refresh then does nothing.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.requestData(status + "", User.getUserId());
        }
    }
}
