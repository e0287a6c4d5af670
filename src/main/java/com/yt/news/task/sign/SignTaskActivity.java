/*
 * Shows the daily sign-in task page: it loads a list of tasks through SignRepository into
 * SignViewModel LiveData, renders them in a RecyclerView, and lets the user claim the sign-in
 * reward once every task has status 2. Tapping a task picks an action by its type: a reward video,
 * a reward web page, one of the game launchers or JumpHelper. After a video or game reward the
 * data is requested again, so the list and button show the new progress. The three LiveData
 * observers refresh the view, and a single CountDownTimer shows the time left in the day and
 * reloads when it reaches zero.
 */
package com.yt.news.task.sign;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.BaseRewardVideoAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ddz.lib.GameLauncher;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.SignSuccessModelBean;
import com.yt.news.event.EventBusEvent;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.func.reward.RewardVideoListener;
import com.yt.news.maintab.challenge.RewardResponseBean;
import com.yt.news.task.TaskCompleteDialog;
import com.yt.news.webview.MyWebview;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SignTaskActivity extends BaseCompatActivity {

    public static final String TAG = SignTaskActivity.class.getSimpleName();

    public static String FROM = "sign_task";
    public static final int RESULT_TREASURE = 13;
    @BindView(R.id.tv_current_count_hour)
    TextView tvCurrentCountHour;
    @BindView(R.id.tv_current_count_minute)
    TextView tvCurrentCountMinute;
    @BindView(R.id.tv_current_count_second)
    TextView tvCurrentCountSecond;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.vg_action)
    ViewGroup vgAction;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Loading and retry wrapper around the whole activity; its retry action calls loadData, and it
     * is also handed to SignRepository.
     */
    private Gloading.Holder loadService;
    private SignTaskAdapter taskAdapter;
    private SignViewModel viewModel;
    /**
     * Only one timer runs at a time; null means none is running, which lets updateView start one
     * and lets onFinish and releaseResources reset it.
     */
    private CountDownTimer countDownTimer;
    SignRepository presenter;
    private LzLittleGame littleGame;
    private BaoquGameLauncher baoquGameHelper;
    private RankGamePlayCallback gamePlayCallback;
    /**
     * Held for other classes through the getter and setter; nothing in this class reads it.
     */
    private List<GameModel> rankGameList;

    private SPUtils spUtils;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Applied after super so the layout ignores the status bar inset and draws beneath the
        // transparent status bar set in onCreate; the return button is pushed down by the bar
        // height instead.
        view.setFitsSystemWindows(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_task);
        spUtils = SPUtils.getInstance();
        // The entry event gets a different label when the stored is_small_count flag is set; a
        // missing flag counts as false.
        StatisticsHelper.sendStatisticsByPosition("sign_task_event", spUtils.getBoolean("is_small_count", false) ? "进入签到页面_小额用户" : "进入签到页面");
        loadService = Gloading.getDefault().wrap(this).withRetry(this::loadData);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setWindowStatusBarTextColor(this, false);
        baoquGameHelper = new BaoquGameLauncher(this);
        littleGame = LzLittleGame.getInstance();
        BitmapUtils.setMarginTop(ivReturn, CommonUtil.getStatusBarHeight());
        // Order matters: the adapter and loadService must exist before initViewModel, because
        // observers use taskAdapter and SignRepository is built with loadService. gamePlayCallback
        // can come afterwards because LiveData dispatches to observers only once the activity is
        // started.
        initAdapter();
        initViewModel();
        initGamePlayCallback();
    }

    private void initGamePlayCallback() {
        gamePlayCallback = new RankGamePlayCallback(this);
        littleGame.setGamePlayCallback(gamePlayCallback);
    }

    private void initAdapter() {
        taskAdapter = new SignTaskAdapter(this);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Task type decides the action; any type not matched below is passed to JumpHelper
                // with the item's url.
                SignTaskBean.TaskBean item = (SignTaskBean.TaskBean) taskAdapter.getItem(position);
                StatisticsHelper.sendStatisticsByPosition("sign_task_event", String.format("%s-点击", item.getContent() + item.getTimes()));
                if ("rewardVideo".equals(item.getType())) {
                    playRewardVideo(item);
                } else if ("rewardWebview".equals(item.getType())) {
                    openRewardWebview(item);
                } else if ("tao_qu".equals(item.getType())) {
                    // tao_qu items without details still start a game, with a null game id.
                    String gameId = null;
                    SignTaskBean.TaskBean.DetailsBean details = item.getDetails();
                    if (details != null) {
                        gameId = details.getGameId();
                    }
                    baoquGameHelper.startGame(gameId);
                } else if ("ddzGame".equals(item.getType())) {
                    GameLauncher.getInstance().startGameById(SignTaskActivity.this, item.getDetails().getGameId());
                } else {
                    JumpHelper.jump(SignTaskActivity.this, item.getType(), "", item.getUrl());
                }
            }
        });
        recyclerView.setAdapter(taskAdapter);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SignViewModel.class);
        viewModel.getSignTaskLiveData().observe(this, new Observer<SignTaskBean>() {
            @Override
            public void onChanged(@Nullable SignTaskBean bean) {
                // Show the "again" tip on the first task that is one step away from completion
                for (SignTaskBean.TaskBean bean1 : bean.getTask()) {
                    // Only tasks already started qualify, e.g. task_times 3 with times 2 matches.
                    // The break stops at the first such task whose type has a non-empty tip, so
                    // this loop sets at most one tip.
                    if (bean1.getTimes() > 0) {
                        if (bean1.getTimes() == bean1.getTask_times() - 1) {
                            String tips = SignAgainTips.getTips(bean1.getType());
                            if (!TextUtils.isEmpty(tips)) {
                                bean1.setAgainTips(tips);
                                break;
                            }
                        }
                    }
                }
                // Tips are set on the beans before they reach the adapter, so the first bind
                // already shows them.
                taskAdapter.setNewData(bean.getTask());
                // Passes the server's required play time to the rank game callback each time data
                // arrives.
                gamePlayCallback.setRankGameNeedTime(bean.getRankGameNeedTime());
                updateView(bean);
            }
        });
        viewModel.getSignSuccessLiveData().observe(this, new Observer<SignSuccessModelBean>() {
            @Override
            public void onChanged(@Nullable SignSuccessModelBean bean) {
                showSignSuccessDialog(bean);
                // Marks the cached task data as signed locally instead of reloading, so updateView
                // hides the claim button at once, then broadcasts a "sign" event on the default
                // EventBus.
                SignTaskBean value = viewModel.getSignTaskLiveData().getValue();
                value.setIs_sign(true);
                updateView(value);
                EventBus.getDefault().post(new EventBusEvent("sign"));
                sendStatistics2("成功领取签到奖励");
            }
        });
        viewModel.getDdzGameRewardLiveData().observe(this, new Observer<RewardResponseBean>() {
            @Override
            public void onChanged(@Nullable RewardResponseBean bean) {
                sendStatistics2("蛋蛋赚时长游戏领奖成功");
                // A ddz game reward changes task progress, so the list is requested again.
                loadData();
            }
        });
        // Built last because it needs both the view model and loadService.
        presenter = new SignRepository(viewModel, loadService);
    }

    private void showSignSuccessDialog(SignSuccessModelBean bean) {
        TaskCompleteDialog successDialog = new TaskCompleteDialog(this, R.layout.dialog_task_sign_success);
        successDialog.setReward(bean.reward);
        TextView tvContent = successDialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(String.format("已连续签到%s天，明天奖励", bean.getSign_day()));
        successDialog.setIncreaseRatio(bean.getSignAdd());
        // A streak of one day or less gets an extra label under the reward.
        if (bean.getSign_day() <= 1) {
            TextView tvTip = successDialog.getRootView().findViewById(R.id.tv_tip);
            tvTip.setText("（基础金币）");
        }
        successDialog.setConfirmText("我知道啦");
        successDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                // Closing the dialog ends the page with RESULT_OK and no exit animation, so a
                // caller that started it for a result receives RESULT_OK.
                setResult(android.app.Activity.RESULT_OK);
                overridePendingTransition(0, 0);
                finish();
                return false;
            }
        });
        successDialog.loadAd(this);
        successDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from a reward web page, video or game, so task
        // progress is refreshed.
        loadData();
    }

    void loadData() {
        // The spinner shows only on the first load; later refreshes keep the current list visible
        // while the request runs.
        if (viewModel.getSignTaskLiveData().getValue() == null) {
            loadService.showLoading();
        }
        presenter.requestSignTask();
    }

    private void updateView(SignTaskBean signTaskBean) {
        // Clears any pulse animation left from a previous update before deciding whether to start
        // it again.
        tvAction.clearAnimation();
        if (!signTaskBean.isIs_sign()) {
            vgAction.setVisibility(View.VISIBLE);
            // The sign reward can be claimed only when every task is finished (status 2)
            boolean canSign = true;
            // Ends pointing at the first unfinished task; an empty task list leaves canSign true.
            int position = 0;
            for (; position < signTaskBean.getTask().size(); position++) {
                SignTaskBean.TaskBean taskBean = signTaskBean.getTask().get(position);
                if (taskBean.getStatus() != 2) {
                    canSign = false;
                    break;
                }
            }
            if (canSign) {
                BitmapUtils.addScaleAnimation(tvAction, 0.8f, 1);
                tvAction.setText("领取签到奖励");
                vgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsHelper.sendStatisticsByPosition("sign_task_event", "领取签到奖励");
                        SignTaskActivity.this.presenter.sign();
                    }
                });
            } else {
                tvAction.setText("领取签到奖励");
                // Tapping before all tasks are done flags that task to show its tip, scrolls to it
                // and rebinds just that row. For example, if tasks 0 and 1 have status 2 and task
                // 2 does not, finalPosition is 2.
                final int finalPosition = position;
                vgAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsHelper.sendStatisticsByPosition("sign_task_event", "领取签到奖励");
                        signTaskBean.getTask().get(finalPosition).setShowTip(true);
                        recyclerView.smoothScrollToPosition(finalPosition);
                        taskAdapter.notifyItemChanged(finalPosition);
                    }
                });
            }
        } else {
            vgAction.setVisibility(View.GONE);
        }

        // The timer is created once and survives later updates; a new one starts only after
        // onFinish clears the field.
        if (countDownTimer != null) {
            return;
        }
        // Runs for the time left today as given by BitmapUtils, ticking each second.
        countDownTimer = new CountDownTimer(BitmapUtils.getTodaySurplusTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The views are null after unbinding, so ticks that arrive then are skipped.
                if (tvCurrentCountHour != null) {
                    String countHour = null, countMinute = null, countSecond = null;
                    // For example, 3725000 ms gives 3725 s: hour 1, minute (3725/60)%60 = 2 and
                    // second 5, shown as 01:02:05. Hours are not wrapped, and integer division
                    // drops the leftover milliseconds.
                    int second = (int) (millisUntilFinished / 1000);
                    int hour = second / 3600;
                    countHour = String.format("%02d", hour);
                    countMinute = String.format("%02d", (second / 60) % 60);
                    countSecond = String.format("%02d", second % 60);
                    tvCurrentCountHour.setText(countHour);
                    tvCurrentCountMinute.setText(countMinute);
                    tvCurrentCountSecond.setText(countSecond);
                }
            }

            @Override
            public void onFinish() {
                //倒计时到零，刷新数据
                presenter.requestSignTask();
                // Clearing the field lets the next updateView, driven by the refreshed data, start
                // a fresh timer.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    private void openRewardWebview(SignTaskBean.TaskBean bean) {
        SignTaskBean.TaskBean.DetailsBean detailsBean = bean.getDetails();
        // Passes the task id, the required and current counts, reward type 1 and the sign url list
        // as extras to MyWebview.
        Intent intent = MyWebview.getStartIntent(this, detailsBean.getUrl(), "rewardType");
        intent.putExtra("task_id", detailsBean.getTask_id());
        intent.putExtra("extra_task_count", bean.getTask_times());
        intent.putExtra("extra_current_task_count", bean.getTimes());
        intent.putExtra("extra_reward_type", 1);
        intent.putExtra("extra_url_list", bean.getSignUrlList());
        startActivity(intent);
    }

    private void playRewardVideo(SignTaskBean.TaskBean bean) {
        SignTaskBean.TaskBean.DetailsBean detailsBean = bean.getDetails();
        // The ad adapter is looked up by the details type; an unknown type shows a toast with the
        // task type and nothing plays.
        final IRewardVideoAdapter rewardVideoAdapter = AdAdapter.getRewardVideoAdapter(detailsBean.getType());
        if (rewardVideoAdapter == null) {
            ToastUtils.showLong(String.format("激励视频类型不存在[%s]", bean.getType()));
            return;
        }
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(detailsBean.getSlotId(), bean.getFrom());
        params.setUseNewApi(true);
        params.setSort(detailsBean.getSort());
        params.setTipText(bean.getVideoTips());
        params.setNeedClick(detailsBean.isNeedClick());
        // The label carries the current completion count of the task.
        params.setFromStr("签到-" + bean.getTimes());
        rewardVideoAdapter.playVideo(this, params, new RewardVideoListener(this, "点一下视频内的按钮，无需下载，即可完成一次视频任务") {
            @Override
            public boolean onSuccess(int adSourceType) {
                // The reward is reported to the server first; the statistic is sent and the task
                // list reloaded only on a successful response.
                SignTaskActivity.this.presenter.setSignByVideo(new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean responseBean) {
                        ((BaseRewardVideoAdapter) rewardVideoAdapter).sendStatistics("签到", "领奖成功");
                        loadData();
                    }
                });
                return true;
            }

            @Override
            protected void onRetry() {
                // Retry replays the same task item from the start.
                playRewardVideo(bean);
            }
        });
    }

    @OnClick({R.id.iv_return})
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling stops further ticks and the onFinish reload once the page's resources are
        // released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public List<GameModel> getRankGameList() {
        return rankGameList;
    }

    public BaoquGameLauncher getBaoquGameHelper() {
        return baoquGameHelper;
    }

    public SignRepository getPresenter() {
        return presenter;
    }

    public void setRankGameList(List<GameModel> gameModelList) {
        rankGameList = gameModelList;
    }

    /**
     * Sends an event under the same sign_task_event position used throughout this class.
     */
    void sendStatistics2(String target) {
        StatisticsHelper.sendStatisticsByPosition("sign_task_event", target);
    }
}
