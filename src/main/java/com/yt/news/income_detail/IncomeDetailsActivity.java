package com.yt.news.income_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.activity.LoadingActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.bean.IncomeDetailModelBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.List;

/**
 * 收支明细: the gold and money balances, then the account's gold or money ledger (a tab each),
 * newest first.
 */
public class IncomeDetailsActivity extends LoadingActivity implements View.OnClickListener {

    private TextView tvGold;
    private TextView tvMoney;
    private TextView tvWorthAmount;
    private TextView tvTodayIncome;
    private TextView tabGold;
    private TextView tabMoney;
    private IncomeDetailAdapter adapter;
    private IncomeDetailModelBean model;
    private boolean showGold = true;
    private final BasePresenter presenter = new BasePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("收支明细");
        head.setBtnLeftOnClickListener(this);
        tvGold = findViewById(R.id.tv_gold);
        tvMoney = findViewById(R.id.tv_money);
        tvWorthAmount = findViewById(R.id.tv_worth_amount);
        tvTodayIncome = findViewById(R.id.tv_today_income);
        tabGold = findViewById(R.id.tv_tab_gold);
        tabMoney = findViewById(R.id.tv_tab_money);
        tabGold.setOnClickListener(this);
        tabMoney.setOnClickListener(this);
        findViewById(R.id.fail_btn).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeDetailAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showLoadingLayout();
        presenter.requestData("/qpp/app/user/incomeDetail", IncomeDetailModelBean.class, new ResponseCallback<IncomeDetailModelBean>() {
            @Override
            public void onSuccess(IncomeDetailModelBean bean) {
                model = bean;
                showData();
                showSuccessLayout();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showErrorLayout();
            }
        });
    }

    private void showData() {
        tvGold.setText(model.getGold());
        tvMoney.setText(model.getMoney());
        tvWorthAmount.setText(String.format("约%s元", model.getMoney_rmb()));
        // the last day of the week's earnings is today
        List<IncomeDetailModelBean.WeeklyEarningBean> week = model.getWeeklyEarnings();
        int today = week == null || week.isEmpty() ? 0 : week.get(week.size() - 1).getIncome();
        tvTodayIncome.setText(String.format("今日收益%s金币", today));
        tabGold.setTextColor(showGold ? Color.parseColor("#FF1530") : Color.parseColor("#6A696F"));
        tabMoney.setTextColor(showGold ? Color.parseColor("#6A696F") : Color.parseColor("#FF1530"));
        adapter.setNewData(showGold ? model.list_gold : model.list_money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.fail_btn:
                loadData();
                break;
            case R.id.tv_tab_gold:
            case R.id.tv_tab_money:
                showGold = v.getId() == R.id.tv_tab_gold;
                if (model != null) {
                    showData();
                }
                break;
        }
    }

    @Override
    public View initPb() {
        return findViewById(R.id.vg_progress_bar);
    }

    @Override
    public View initLayoutSuccess() {
        return findViewById(R.id.layout_success);
    }

    @Override
    public View initLayoutError() {
        return findViewById(R.id.layout_error);
    }
}
