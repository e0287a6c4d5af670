/*
 * Screen routed at /app/copper/detail that lists the user's copper records with income and
 * expenditure totals. onCreate sets the layout, prepares the list and header, and wraps the
 * activity in a Gloading layer whose retry asks the presenter again. Only after that does it build
 * the view model and presenter. The presenter posts results into the view model's LiveData, and
 * the observer here feeds the adapter and the two total labels. Because the view model outlives
 * configuration changes, a recreated activity gets the last posted data at once.
 */
package com.yt.news.active.playground.copper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.billy.android.loading.Gloading;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.active.playground.bean.CopperDetailBean;

@Route(path = "/app/copper/detail")
public class CopperDetailActivity extends BaseCompatActivity {
    private CopperDetailViewModel viewModel;
    @BindView(R.id.empty_view)
    LinearLayout mLLEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_head)
    CommonHead mHead;
    /**
     * loading layout
     */
    private Gloading.Holder loadingLayout;
    private CopperDetailAdapter adapter;
    private CopperDetailPresenter presenter;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_expenditure)
    TextView mTvExpenditure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_copper_detail);
        // Runs after setContentView because it works on views from that layout.
        initRecycler();
        initHead();
        mHead.setTitle("铜板明细");
        loadingLayout = Gloading.getDefault().wrap(this)
                .withRetry(() -> refreshData());
        // Must come after loadingLayout is built, since the presenter receives it in its
        // constructor.
        initViewModel();
    }

    private void refreshData() {
        presenter.requestCopperDetail();
    }

    private void initHead() {
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecycler() {
        adapter = new CopperDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CopperDetailViewModel.class);
        presenter = new CopperDetailPresenter(this, viewModel, loadingLayout);
        viewModel.getCopperDetailLiveData().observe(this, new Observer<CopperDetailBean>() {
            @Override
            public void onChanged(@Nullable CopperDetailBean data) {
                // Skips a posted null so the list and labels keep their current content.
                if (data != null) {
                    // setNewData replaces the whole list rather than appending to it.
                    adapter.setNewData(data.getList());
                    // Income gets a leading plus sign, e.g. 120 shows as +120铜板; expenditure is
                    // printed as received.
                    mTvIncome.setText("+" + data.getIn_come_num() + "铜板");
                    mTvExpenditure.setText(data.getOut_come_num() + "铜板");
                }
            }
        });
        // Initial load: on a fresh view model the LiveData is empty, so the loading page shows;
        // after recreation it already holds data, so the request refreshes in the background.
        presenter.requestCopperDetail();
    }

}
