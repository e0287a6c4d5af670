/*
 * Shows the new-user welfare page, made of three parts. The first is a small-amount withdrawal
 * item. The second is a three-day login gold tracker. The third is a roster of recent withdrawals.
 * NoviceRepository requests fill the two LiveData of NoviceViewModel, and this activity observes
 * both of them. Page data is queried on every onStart and again on retry from the loading wrapper.
 * Withdrawals start from WithdrawItemController, and their results reach WithdrawResultHandler,
 * which reloads the page through repository.queryData.
 */
package com.yt.news.maintab.challenge.novice;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.billy.android.loading.Gloading;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.activity.BaseCompatActivity;
import com.yt.news.R;
import com.yt.news.withdraw.small.WithdrawItemController;
import com.yt.news.withdraw.small.WithdrawResultHandler;

import java.math.BigDecimal;
import java.util.List;

/**
 * 新手福利
 */
public class NoviceActivity extends BaseCompatActivity {

    @BindView(R.id.tv_withdrawal_amount1)
    TextView tvWithdrawalAmount;//提现金额
    @BindView(R.id.tv_withdrawal_des1)
    TextView tvWithdrawalDes;//达到提现状态的文本
    @BindView(R.id.btn_withdrawal_type1)
    TextView btnWithdrawal;//提现按钮
    @BindView(R.id.tv_withdraw_tip_type1)
    TextView tvWithdrawTip;//没达到提现要求
    @BindView(R.id.rv_withdraw_roster)
    RecyclerView rvWithdrawRoster;//提现名单
    @BindView(R.id.tv_novice_welfare_tips)
    TextView tvNoviceWelfareTips;
    /**
     * Finished markers for days one to three; index i matches the i-th entry of welfareDayList.
     */
    @BindViews({R.id.iv_first_finished, R.id.iv_second_finished, R.id.iv_third_finished})
    List<ImageView> ivFinishedList;
    /**
     * Gold labels for days one to three, indexed the same way as ivFinishedList.
     */
    @BindViews({R.id.tv_gold_first_day, R.id.tv_gold_second_day, R.id.tv_gold_third_day})
    List<TextView> tvGoldDayList;

    private NoviceViewModel viewModel;
    private NoviceRepository repository;
    private WithdrawRosterAdapter rosterAdapter;
    private Gloading.Holder loadingWrapper;
    private WithdrawItemController withdrawItemView;
    private WithdrawResultHandler resultHandler;//提现结果处理

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice);
        // Built first because setupViewModel passes it into NoviceRepository; its retry action
        // runs the page query again.
        loadingWrapper = Gloading.getDefault().wrap(this).withRetry(() -> reloadData());
        withdrawItemView = new WithdrawItemController(this, tvWithdrawalAmount, tvWithdrawalDes, btnWithdrawal, tvWithdrawTip) {
            @Override
            public void withdraw(String limit) {
                // The real name is sent empty; only the limit chosen in the controller becomes the
                // amount.
                repository.withdraw("", limit);
            }
        };
        withdrawItemView.setEvent("novie_welfare_event");
        StatisticsHelper.sendStatisticsByPosition("novie_welfare_event", "进入人数");
        // Must run before onStart, which calls repository.queryData on the repository created
        // here.
        setupViewModel();
        setupRoster();
    }

    private void reloadData() {
        repository.queryData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Queries on every start, so the page is reloaded each time the activity becomes visible
        // again.
        repository.queryData();
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(NoviceViewModel.class);
        repository = new NoviceRepository(viewModel, loadingWrapper);

        viewModel.getNoviceInfoLiveData().observe(this, new Observer<NoviceInfoBean>() {
            @Override
            public void onChanged(@Nullable NoviceInfoBean noviceInfoBean) {
                // money_rmb is parsed into a BigDecimal here, so it has to be a decimal string; a
                // null or non-numeric value throws.
                withdrawItemView.refreshWithdrawalItem(noviceInfoBean.getSmallWithdrawInfo(), new BigDecimal(noviceInfoBean.getMoney_rmb()), noviceInfoBean.getGold(), noviceInfoBean.isWithdrawToday());
                resultHandler.setNickName(noviceInfoBean.getNickName());
                resultHandler.setReservationNum(noviceInfoBean.getReservationNum());
                rosterAdapter.setNewData(noviceInfoBean.getWithdrawPeopleList());
                bindNoviceInfo(noviceInfoBean);
            }
        });
        // Created after the observer is registered but before any value can reach it, because
        // LiveData dispatches to a lifecycle observer only once the activity is started.
        resultHandler = new WithdrawResultHandler(this) {
            @Override
            public void refreshData() {
                repository.queryData();
            }
        };
        // The handler itself observes withdrawal results; its refreshData reloads the page data.
        viewModel.getWithdrawalResultLiveData().observe(this, resultHandler);
    }

    /**
     * Fills the three day views and the tip text from welfareDayList, using noviceDays both as the
     * number of days that get a marker and as the index of the next day.
     */
    private void bindNoviceInfo(NoviceInfoBean noviceInfoBean) {
        List<NoviceInfoBean.NoviceWelfareDay> welfareDayList = noviceInfoBean.getWelfareDayList();
        int noviceDays = noviceInfoBean.getNoviceDays();
        // Each day gets its gold label, but only days before noviceDays get a marker, which shows
        // whether that day's award was received. With noviceDays 2 and three days, days one and
        // two show markers and the tip names day three's gold.
        for (int i = 0; i < welfareDayList.size(); i++) {
            NoviceInfoBean.NoviceWelfareDay welfareDay = welfareDayList.get(i);
            tvGoldDayList.get(i).setText(String.valueOf(welfareDay.getLogin_golds()));
            if (i < noviceDays) {
                ivFinishedList.get(i).setVisibility(View.VISIBLE);
                ivFinishedList.get(i).setImageResource(welfareDay.isIs_receive_award() ? R.mipmap.pop_novice_welfare_yl : R.mipmap.pop_novice_welfare_cuoguo);
            }
        }
        // Once noviceDays reaches the list size there is no next day to name, so the general tip
        // is shown instead.
        if (noviceDays < welfareDayList.size()) {
            tvNoviceWelfareTips.setText(String.format("今天已领取，明天登陆再领%s金币", welfareDayList.get(noviceDays).getLogin_golds()));
        } else {
            tvNoviceWelfareTips.setText("今天已领取金币，继续赚钱轻松提现");
        }
    }

    private void setupRoster() {
        rosterAdapter = new WithdrawRosterAdapter();
        rvWithdrawRoster.setAdapter(rosterAdapter);
    }

    @OnClick({R.id.btn_head_left})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that resultHandler also receives the permission results delivered to this
        // activity.
        resultHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
