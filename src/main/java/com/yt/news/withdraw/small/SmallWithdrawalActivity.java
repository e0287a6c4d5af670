/*
 * Small-withdrawal screen. onCreate binds views, logs an entry event, and builds a
 * WithdrawItemController whose withdraw action calls the presenter. It then wraps the screen in a
 * Gloading holder whose retry reloads data, and calls setupViewModel. setupViewModel observes the
 * page response to fill the notice, task steps, withdraw item, gold text and progress bar. It also
 * registers a WithdrawResultHandler on the withdrawal-result LiveData and creates the presenter
 * from the ViewModel and loading holder. onStart reloads on every return to the foreground, so the
 * presenter must exist by then.
 */
package com.yt.news.withdraw.small;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.android.loading.Gloading;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.R;
import com.yt.news.widget.MarqueeTextView;
import com.yt.news.withdraw.WithdrawActivity;

import java.math.BigDecimal;
import java.util.List;

public class SmallWithdrawalActivity extends BaseCompatActivity {

    @BindView(R.id.tv_withdrawal_amount1)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_withdrawal_des1)
    TextView tvWithdrawalDes;
    @BindView(R.id.btn_withdrawal_type1)
    TextView btnWithdrawal;
    @BindView(R.id.tv_withdraw_tip_type1)
    TextView tvWithdrawTip;
    @BindView(R.id.group_step_center)
    View groupStepCenter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.pb_withdrawal)
    ProgressBar pbWithdrawal;
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.tv_noticeContent)
    MarqueeTextView tv_noticeContent;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindViews({R.id.tv_step_center_title, R.id.tv_step4_title})
    List<TextView> tvNomalStepTitleList;
    @BindViews({R.id.tv_step_center_des, R.id.tv_step4_des})
    List<TextView> tvNomalStepDesList;
    @BindViews({R.id.cv_step_center, R.id.cv_step4})
    List<CheckedTextView> cvNomalStepList;

    /**
     * Created before setupViewModel, because the presenter receives it there.
     */
    private Gloading.Holder loadingHelper;
    private WithdrawPresenter presenter;

    /**
     * Drives the single withdraw item's amount, description, button and tip views.
     */
    private WithdrawItemController itemController;

    /**
     * Receives withdrawal results from the ViewModel and gets the nickname and reservation count
     * from each page response.
     */
    private WithdrawResultHandler resultObserver;

    private SmallWithdrawalViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_withdrawal);
        ButterKnife.bind(this);
        StatisticsHelper.sendStatisticsByPosition("small_withdraw_event", "进入小额提现页面");
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);

        itemController = new WithdrawItemController(this, tvWithdrawalAmount, tvWithdrawalDes,
                btnWithdrawal,
                tvWithdrawTip) {
            @Override
            public void withdraw(String guardId) {
                // The first argument is always an empty string from this screen; only the guardId
                // varies.
                presenter.withdraw("", guardId);
            }
        };

        // withRetry uses reloadData, which dereferences presenter lazily, so it is harmless that
        // presenter is assigned later in setupViewModel.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(this::reloadData);

        setupViewModel();

    }

    private void reloadData() {
        presenter.loadData();
    }

    /**
     * Loads on every start, not only on creation, so the data is fresh after returning from
     * WithdrawActivity or the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadData();
    }

    private void setupViewModel() {
        // ViewModelProviders keeps this instance across configuration changes, so a previous
        // response may already be held when the activity is recreated.
        viewModel = ViewModelProviders.of(this).get(SmallWithdrawalViewModel.class);

        viewModel.getSmallWithdrawalLiveData().observe(this, new Observer<SmallWithdrawalResponse>() {
            // LiveData delivers only once the activity is at least started, after onCreate
            // returns, so resultObserver and presenter are set before this first runs. Only the
            // first entry of withdrawList feeds the withdraw item.
            @Override
            public void onChanged(@Nullable SmallWithdrawalResponse smallWithdrawalResponse) {

                //根据接口返回的“提现须知”做相应的处理
                if (TextUtils.isEmpty(smallWithdrawalResponse.getTx_notice())) {
                    // An empty or null notice hides the whole notice row.
                    ll_notice.setVisibility(View.GONE);//无内容隐藏
                } else {
                    ll_notice.setVisibility(View.VISIBLE);           //有内容显示
                    tv_noticeContent.setMarqueeEnable(true);
                    tv_noticeContent.setText(smallWithdrawalResponse.getTx_notice());
                }

                //动态更新任务列表
                updateTaskList(smallWithdrawalResponse);

                //更新提现项
                itemController.refreshWithdrawalItem(smallWithdrawalResponse.getWithdrawList().get(0),
                        getMoneyRmb(), getMoneyValue(), smallWithdrawalResponse.isWithdrawToday());
                // getMoneyRmb and getMoneyValue read the LiveData's current value, which is this
                // same response. The progress below uses integer arithmetic, so 1500 gold against
                // a total of 5000 gives 150000 / 5000 = 30, and any fraction is dropped.
                tvMyGold.setText(String.format("我的金币：%s", smallWithdrawalResponse.getMoneyShow()));

                //更新金币进度条
                pbWithdrawal.setProgress(getMoneyValue() * 100 / smallWithdrawalResponse.getProgressGoldTotal());

                //昵称和预约人数
                resultObserver.setNickName(smallWithdrawalResponse.getNickName());
                resultObserver.setReservationNum(smallWithdrawalResponse.getReservationNum());
            }
        });

        resultObserver = new WithdrawResultHandler(this) {
            @Override
            public void refreshData() {
                presenter.loadData();
            }
        };
        viewModel.getWithdrawalResultLiveData().observe(this, resultObserver);

        presenter = new WithdrawPresenter(viewModel, loadingHelper);
    }

    /**
     * Parses the money_rmb string as an exact decimal and falls back to zero when no response is
     * held yet.
     */
    private BigDecimal getMoneyRmb() {

        SmallWithdrawalResponse value = viewModel.getSmallWithdrawalLiveData().getValue();

        return value != null ? new BigDecimal(value.getMoney_rmb()) : new BigDecimal(0);
    }

    /**
     * Parses the money string as a whole number, so "1500" gives 1500. It returns 0 when no
     * response is held.
     */
    private int getMoneyValue() {
        SmallWithdrawalResponse value = viewModel.getSmallWithdrawalLiveData().getValue();

        return value != null ? Integer.valueOf(value.getMoney()) : 0;
    }

    /**
     * The center group is shown unconditionally once any response arrives.
     */
    private void updateTaskList(SmallWithdrawalResponse smallWithdrawalResponse) {
        groupStepCenter.setVisibility(View.VISIBLE);

        //动态更新任务列表
        List<SmallWithdrawalResponse.TaskInfoBean> taskInfoBeansList = smallWithdrawalResponse.getNormalTaskList();

        // Only as many rows are filled as both the task list and the bound views allow. With three
        // tasks and two bound rows, the third task is dropped; with one task, the second row keeps
        // its previous text.
        int size = Math.min(taskInfoBeansList.size(), tvNomalStepTitleList.size());
        for (int i = 0; i < size; ++i) {
            SmallWithdrawalResponse.TaskInfoBean taskInfoBean = taskInfoBeansList.get(i);

            tvNomalStepTitleList.get(i).setText(taskInfoBean.getTitle());
            tvNomalStepDesList.get(i).setText(taskInfoBean.getDes());
            // Only status 1 checks the step. Any other value leaves it unchecked.
            cvNomalStepList.get(i).setChecked(taskInfoBean.getStatus()==1);
        }
    }


    /**
     * Both ids are wired to this method by the binding class. tv_more also records a statistics
     * click before opening the full withdrawal screen.
     */
    @OnClick({R.id.tv_more, R.id.btn_head_left})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
            case R.id.tv_more:
                StatisticsHelper.sendStatisticsByPosition("small_withdraw_event", "更多额度点击");

                startActivity(new Intent(this, WithdrawActivity.class));
                break;
        }
    }

    /**
     * Forwarded so the result handler can act on the outcome of permission requests made through
     * this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        resultObserver.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
