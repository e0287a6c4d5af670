/*
 * Shows a three-checkpoint challenge page and turns its server state into views, a single action
 * button and a run of dialogs. onCreate registers with EventBus and builds a loading wrapper whose
 * retry reloads the detail. observeLiveData then creates the ViewModel and a presenter that uses
 * that wrapper, and subscribes to each LiveData the presenter fills. Each detail response is
 * parsed into passDetail, which chooses the joined or unjoined layout, sets challengeState and may
 * show a completion dialog. The button's click handler then dispatches on challengeState. Resuming
 * the page, swiping to refresh, EventBus events and every successful action call the presenter
 * again, so the page reloads in a loop.
 */
package com.yt.news.passthrough;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DialogBuilder;
import com.example.ace.common.util.JsonUtils;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bean.TaskListActivityModelBean;
import com.yt.news.bean.VideoRewardBean;
import com.yt.news.event.CountDownFinishEvent;
import com.yt.news.event.EventBusEvent;
import com.yt.news.event.PartSuccessEvent;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.passthrough.bean.PassDetail;
import com.yt.news.task.TaskCompleteDialog;
import com.yt.news.task.TaskItemClickHandler;
import com.yt.news.task.TreasureDialog;
import com.yt.news.task.TreasureInfoBean;
import com.yt.news.widget.DefaultRefreshLayout;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * ARouter opens this page by the route path, so callers depend on that string and not on the class
 * name.
 */
@Route(path = "/app/pass/rule/detail")
public class PassFreeActivity extends BaseCompatActivity {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mDefaultRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_first)
    ImageView mIvPassFirst;
    @BindView(R.id.view_first_one_progress)
    View mViewFirstOneProgress;
    @BindView(R.id.iv_lock_first)
    ImageView mIvLockFirst;
    @BindView(R.id.view_first_progress)
    View mViewFirstProgress;
    @BindView(R.id.tv_first_pass)
    TextView mTvFirstPass;

    @BindView(R.id.iv_second)
    ImageView mIvPassSecond;
    @BindView(R.id.view_second_progress)
    View mViewSecondProgress;
    @BindView(R.id.tv_second_pass)
    TextView mTvSecondPass;
    @BindView(R.id.iv_lock_second)
    ImageView mIvLockSecon;

    @BindView(R.id.iv_third)
    ImageView mIvPassThird;
    @BindView(R.id.tv_third_pass)
    TextView mTvThirdPass;
    @BindView(R.id.view_third_progress)
    View mViewThirdProgress;
    @BindView(R.id.iv_lock_third)
    ImageView mIvLockThird;

    @BindView(R.id.tv_today_earn_num)
    TextView mTvTodayEarnNum;
    @BindView(R.id.tv_current_progress)
    TextView mTvCurrentProgress;
    @BindView(R.id.tv_all_progress)
    TextView mTvAllProgress;
    @BindView(R.id.tv_remain_day)
    TextView mTvRemainDay;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.ll_current_tv_progress)
    LinearLayout mLlCurrentTvProgress;
    @BindView(R.id.ll_first_un_join)
    LinearLayout mLlFirstUnJoin;
    @BindView(R.id.ll_earn_gold)
    LinearLayout mLlUnJoinEarnGold;
    @BindView(R.id.tv_earn_num)
    TextView mTvEarnNum;

    @BindView(R.id.ll_today_task)
    LinearLayout mLlTodayTask;

    @BindView(R.id.tv_challenge_now)
    TextView mTvChallengeNow;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_lun_bo)
    LinearLayout mLlLunBo;
    @BindView(R.id.view_fillpper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.ll_rule)
    LinearLayout mLlRule;

    /**
     * Starts at 1 before any response arrives. showJoinedState only sets 2, 3 or 4, and the branch
     * that disables the button leaves the value from an earlier response in place.
     */
    private int challengeState = 1; //立即挑战状态为1，领红包状态为2，立即复活为3，赚金币为4

    /**
     * Holds the task list. Only the change-batch observer replaces its data.
     */
    private AllplayingAdapter adapter;
    /**
     * The most recent parsed detail, or null until the first response parses. Click handlers,
     * dialogs and the red-packet observer all read it.
     */
    private PassDetail passDetail;

    /**
     * The presenter takes this wrapper, so it must be assigned before observeLiveData creates the
     * presenter. Its retry reloads the detail.
     */
    private Gloading.Holder loadingHelper;
    private PassFreePresenter presenter;
    private PassFreeViewModel viewModel;
    private List<TaskListActivityItemBean> taskItems;
    /**
     * Set each time showCompleteTaskDialog runs and read later by that dialog's confirm listener.
     */
    private boolean canOpenTreasure;

    /**
     * Request code that onActivityResult checks before it reads a reward from the result intent.
     */
    public static final int REQ_WEB_REWARD = 45321;
    /**
     * Soft reference, so the reward dialog is reused until the garbage collector reclaims it.
     * getCompleteDialog rebuilds it after that.
     */
    SoftReference<TaskCompleteDialog> rewardDialogRef;
    private TaskListDialog taskListDialog;
    /**
     * Same reuse pattern as rewardDialogRef, used by getTreasureDialog.
     */
    private SoftReference<TreasureDialog> treasureDialogRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initViews reads the page's views and contentView.
        setContentView(R.layout.activity_pass_free);
        StatisticsHelper.sendClickStatistics("PASS_THROUGH_ENTER_EVENT", null);

        initViews();

        // Subscribing here lets the @Subscribe methods below receive events. onStop or onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // The retry callback reads presenter, which is only assigned later in observeLiveData.
        // This works because the callback runs only when a retry is tapped, after onCreate has
        // finished.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
            @Override
            public void run() {
                presenter.getPassDetail();

            }
        });
        // Runs last because it builds the presenter from loadingHelper.
        observeLiveData();
    }

    private void initViews() {
        // An alpha of 150 out of 255 leaves the two backgrounds about 59% opaque.
        mLlRule.getBackground().setAlpha(150);
        mLlLunBo.getBackground().setAlpha(150);
        mViewFlipper.setAutoStart(true);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        // With fitsSystemWindows off, the content draws under the transparent status bar set on
        // the line above.
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarTextColor(this, false);

        adapter = new AllplayingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Child clicks inside list items go to a shared handler bound to this activity.
        TaskItemClickHandler itemsClickHandler = new TaskItemClickHandler(this);
        adapter.setOnItemChildClickListener(itemsClickHandler);

        // Pull-to-refresh reloads only the detail. The detail observer stops the spinner.
        mDefaultRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPassDetail();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so progress and tasks changed elsewhere show up. The
        // argument "0" is used for every automatic refresh, and "1" only for the change-batch
        // button.
        presenter.getPassDetail();
        presenter.changeBatch("0");

    }

    /**
     * Returns null until onCreate has reached observeLiveData.
     */
    public PassFreePresenter getPresenter() {
        return presenter;
    }

    private void observeLiveData() {
        // The ViewModel is scoped to this activity, and each observer is tied to its lifecycle, so
        // updates arrive only while the page is started.
        viewModel = ViewModelProviders.of(this).get(PassFreeViewModel.class);
        presenter = new PassFreePresenter(this, loadingHelper, viewModel);
        viewModel.getPassFreeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // The spinner is stopped before parsing, so it stops even when the response yields
                // no detail and the method returns early.
                mDefaultRefreshLayout.setRefreshing(false);
                // Gson returns null when the data parses to nothing. The early return then keeps
                // whatever the views showed before.
                passDetail = new Gson().fromJson(dataResponseBean.getData(), PassDetail.class);
                if (passDetail == null) {
                    return;
                }
                // Appending "" sends text to setText. A bare int would be read as a string
                // resource id.
                mTvRemainDay.setText(passDetail.getResidual_day() + "");
                startLunboFlipper();
                // An is_join of 0 chooses the unjoined layout, and any other value chooses the
                // joined one.
                if (passDetail.getIs_join() == 0) {
                    showUnjoinedState();
                } else {
                    showJoinedState();
                }
                // Runs after the state methods because its revive branch reads the challengeState
                // they just set.
                showCompleteDialogIfNeeded();
            }
        });
        viewModel.getChageBatchLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // Each batch response replaces the whole list rather than appending to it.
                taskItems = JsonUtils.jsonToArrayList(dataResponseBean.getData(), TaskListActivityItemBean.class);
                adapter.setNewData(taskItems);
            }
        });
        viewModel.getChallengeNowLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // After sign-up succeeds, the detail is reloaded and a confirmation dialog
                // appears. The dialog's callback scrolls to the end of the page.
                presenter.getPassDetail();
                SuccessSignUpDialog successSignUpDialog = SuccessSignUpDialog.newInstance("001");
                successSignUpDialog.show(getSupportFragmentManager(), "success");
                successSignUpDialog.setCallBackListener(new SuccessSignUpDialog.SignUpCallBack() {
                    @Override
                    public void callBack() {
                        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        viewModel.getReceiveRedBgLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // The amount shown comes from passDetail as it was before this reload, with the
                // yuan suffix appended.
                withdrawAmountSuccess(passDetail.getTx_money() + "元");
                presenter.getPassDetail();
            }
        });
        viewModel.getRestPassLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                ToastUtils.showSafeToast("复活成功");
                presenter.getPassDetail();

            }
        });
        viewModel.getImportantRewardLiveData().observe(this, new Observer<GainRewardBean>() {
            @Override
            public void onChanged(@Nullable GainRewardBean gainRewardBean) {
                // Goes through onRewardReceived, which shows the reward dialog, refreshes and
                // broadcasts.
                importantTaskRewardSuccess(gainRewardBean.getType(), gainRewardBean);
                presenter.changeBatch("0");
                presenter.getPassDetail();
            }
        });
        viewModel.getOpenTreasureLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject jsonObject) {

            }
        });
        viewModel.getNoviceRewardLiveData().observe(this, new Observer<GainRewardBean>() {
            @Override
            public void onChanged(@Nullable GainRewardBean gainRewardBean) {
                String type = gainRewardBean.getType();
                // An inviteCode type shows the auto-filled invite dialog. Every other type shows
                // the normal reward dialog.
                if (type.equals("inviteCode")) {
                    showAutoInviteCodeDialog(gainRewardBean.reward, gainRewardBean.getInviteCode());
                } else {
                    importantTaskRewardSuccess(type, gainRewardBean);
                }
            }
        });
    }


    /**
     * Rebuilds the rotating strip from passDetail's lunbo list. Each entry is a row with the
     * nickname and description, plus an avatar loaded by Glide. The in/out animations, the 3000 ms
     * interval and startFlipping are reapplied on each pass through the loop. An empty list leaves
     * the flipper without children.
     */
    private void startLunboFlipper() {
        // Old rows are cleared first, so repeated detail responses do not stack duplicate entries.
        if (mViewFlipper.getChildCount() != 0) {
            mViewFlipper.removeAllViews();
            mViewFlipper.removeAllViewsInLayout();
        }

        for (int i = 0; i < passDetail.getLunbo().size(); i++) {
            View inflate = View.inflate(this, R.layout.item_lun_bo_iv, null);
            TextView tv_name = inflate.findViewById(R.id.tv_lun_name);
            tv_name.setText(passDetail.getLunbo().get(i).getNickname() + " " + passDetail.getLunbo().get(i).getDesc());
            ImageView imageView = inflate.findViewById(R.id.iv_lun_bo);
            Glide.with(this).load(passDetail.getLunbo().get(i).getHeadimgurl()).into(imageView);
            mViewFlipper.addView(inflate);
            mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.ani_in_y));
            mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.ani_out_y));
            mViewFlipper.setFlipInterval(3000);
            mViewFlipper.startFlipping();
        }
    }

    /**
     * The back arrow and the hardware back key (see onKeyDown) share the same dialog choice.
     */
    @OnClick({R.id.iv_finish, R.id.ll_rule, R.id.tv_challenge_now, R.id.tv_change_batch})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // An is_join of 0 shows the unjoined dialog and 1 shows the explore dialog. Any
                // other value, or no detail yet, shows nothing and leaves the page open.
                if (passDetail != null && passDetail.getIs_join() == 0) {
                    showUnJoinDialog();
                } else if (passDetail != null && passDetail.getIs_join() == 1) {
                    showExploreTaskDialog();
                }
                break;
            case R.id.ll_rule:
                ARouter.getInstance().build("/app/pass/rule").navigation();
                break;
            case R.id.tv_challenge_now:
                // Dispatches on the state that the last showJoinedState or showUnjoinedState call
                // set.
                switch (challengeState) {
                    case 1:
                        // Checkpoint 2 or higher is counted as a next-level challenge, and
                        // checkpoint 1 as a first challenge.
                        if (passDetail.getCheckpoint() >= 2) {
                            StatisticsHelper.sendStatisticsByPosition("pass_through_event", "免费版挑战下一关按钮统计");
                        } else {
                            StatisticsHelper.sendStatisticsByPosition("pass_through_event", "免费版立即挑战按钮统计");
                        }
                        // Checkpoint and level are sent as strings. The challenge-now observer
                        // shows the sign-up dialog when the call succeeds.
                        presenter.challengeNow(passDetail.getCheckpoint() + "", passDetail.getLevel() + "");
                        break;
                    case 2:
                        StatisticsHelper.sendStatisticsByPosition("pass_through_event", "点击第" + passDetail.getCheckpoint() + "领红包统计");
                        // On success the red-packet observer shows the withdrawal dialog and
                        // reloads.
                        presenter.receiveRedBag(passDetail.getId());
                        break;
                    case 3:
                        StatisticsHelper.sendStatisticsByPosition("pass_through_event", "点击第" + passDetail.getCheckpoint() + "关复活按钮统计");
                        // Same request as the confirm button of the revive dialog in
                        // showCompleteDialogIfNeeded. The restPass observer shows a toast and
                        // reloads.
                        presenter.requestNowRest(passDetail.getId(), passDetail.getCheckpoint() + "", passDetail.getLevel() + "", 1 + "");
                        break;
                    case 4:
                        // Scrolls to the end of the scroll view, where the task list sits.
                        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                        break;
                }
                break;
            case R.id.tv_change_batch:
                // The only caller that passes "1". Its response replaces the list through the
                // change-batch observer.
                presenter.changeBatch("1");
                break;

        }
    }

    /**
     * Shows the progress rows, marks checkpoints up to the current one and picks the button state
     * for a joined user.
     */
    private void showJoinedState() {
        mLlUnJoinEarnGold.setVisibility(View.GONE);
        mLlFirstUnJoin.setVisibility(View.GONE);
        mLlTodayTask.setVisibility(View.VISIBLE);
        mLlProgress.setVisibility(View.VISIBLE);
        mLlCurrentTvProgress.setVisibility(View.VISIBLE);
        mTvTodayEarnNum.setText("在趣泡泡内赚" + passDetail.getReward() + "金币");
        // Progress is capped at the target. For example, money 1200 with reward 1000 shows
        // 1000/1000, and money 300 shows 300/1000.
        mTvCurrentProgress.setText(passDetail.getMoney() >= passDetail.getReward() ? passDetail.getReward() + "" : passDetail.getMoney() + "");
        mTvAllProgress.setText("/" + passDetail.getReward());
        int checkpoint = passDetail.getCheckpoint();
        int level = passDetail.getLevel();
        // A next checkpoint above 3 colours all four connectors, while checkpoint 3 alone colours
        // only the first three.
        if (passDetail.getNext_checkpoint() > 3) {
            mViewFirstOneProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
            mViewFirstProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
            mViewSecondProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
            mViewThirdProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
        }
        // Each case marks its own checkpoint and every earlier one. For example, checkpoint 2 sets
        // the joined icon and selected state for both 1 and 2. Nothing here clears marks set by an
        // earlier response.
        switch (checkpoint) {
            case 1:
                mTvTitle.setText("第一关 第" + level + "天");
                mIvLockFirst.setImageResource(R.drawable.app_icon_has_join);
                mIvPassFirst.setSelected(true);
                mTvFirstPass.setSelected(true);
                // The level (day) picks which of the three progress bar layouts is inflated.
                loadProgressView(level);
                break;
            case 2:
                loadProgressView(level);
                mTvTitle.setText("第二关 第" + level + "天");
                mIvLockFirst.setImageResource(R.drawable.app_icon_has_join);
                mIvLockSecon.setImageResource(R.drawable.app_icon_has_join);
                mIvPassFirst.setSelected(true);
                mIvPassSecond.setSelected(true);
                mTvFirstPass.setSelected(true);
                mTvSecondPass.setSelected(true);
                break;
            case 3:
                loadProgressView(level);
                mTvTitle.setText("第三关 第" + level + "天");
                mIvLockFirst.setImageResource(R.drawable.app_icon_has_join);
                mIvLockSecon.setImageResource(R.drawable.app_icon_has_join);
                mIvLockThird.setImageResource(R.drawable.app_icon_has_join);
                mIvPassFirst.setSelected(true);
                mIvPassSecond.setSelected(true);
                mIvPassThird.setSelected(true);
                mTvFirstPass.setSelected(true);
                mTvSecondPass.setSelected(true);
                mTvThirdPass.setSelected(true);
                mViewFirstOneProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                mViewFirstProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                mViewSecondProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                break;
            default:
                break;
        }



        // Re-enabled first because an earlier response may have left the button disabled.
        mTvChallengeNow.setEnabled(true);
        // Checks run in priority order: an unclaimed red packet, then revive when is_status is 2,
        // then earning while money is below reward, then done. For example, receive 1, is_status
        // 1, money 400 and reward 1000 gives state 4.
        if (passDetail.getReceive() == 0) { //receive为0，是去领红包
            mTvChallengeNow.setText("领红包");
            challengeState = 2;

        } else if (passDetail.getIs_status() == 2) {
            mTvChallengeNow.setText("立即复活");
            challengeState = 3;
        } else if (passDetail.getMoney() < passDetail.getReward()) {
            mTvChallengeNow.setText("赚金币");
            challengeState = 4;
        } else if (passDetail.getMoney() >= passDetail.getReward()){
            // The button is disabled and challengeState keeps its earlier value.
            mTvChallengeNow.setText("明日继续");
            mTvChallengeNow.setEnabled(false);
        }


    }

    /**
     * Replaces the single child of the progress row with the start, middle or end bar for level 1,
     * 2 or 3. Any other level leaves the row empty.
     */
    private void loadProgressView(int level) {
        mLlProgress.removeAllViews();
        switch (level) {
            case 1:
                View inflate_first = View.inflate(this, R.layout.item_start_pass_progress, null);
                mLlProgress.addView(inflate_first);
                // A view inflated with a null root gets its layout params only from addView, so
                // the width is widened to match_parent after the view is added.
                LinearLayout.LayoutParams firstparams = (LinearLayout.LayoutParams) inflate_first.getLayoutParams();
                firstparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                inflate_first.setLayoutParams(firstparams);
                ProgressBar firstProgressBar = inflate_first.findViewById(R.id.progress_bar);
                // The int casts drop any fractional part. For example, 999.9 becomes 999.
                firstProgressBar.setMax((int) passDetail.getReward());
                firstProgressBar.setProgress((int) passDetail.getMoney());
                break;
            case 2:
                View inflate_mid = View.inflate(this, R.layout.item_middle_pass_progress, null);
                mLlProgress.addView(inflate_mid);
                LinearLayout.LayoutParams params_mid = (LinearLayout.LayoutParams) inflate_mid.getLayoutParams();
                params_mid.width = LinearLayout.LayoutParams.MATCH_PARENT;
                inflate_mid.setLayoutParams(params_mid);
                ProgressBar ProgressBar = inflate_mid.findViewById(R.id.progress_bar);
                ProgressBar.setMax((int) passDetail.getReward());
                ProgressBar.setProgress((int) passDetail.getMoney());
                break;
            case 3:
                View inflate_third = View.inflate(this, R.layout.item_end_pass_progress, null);
                mLlProgress.addView(inflate_third);
                LinearLayout.LayoutParams params_third = (LinearLayout.LayoutParams) inflate_third.getLayoutParams();
                params_third.width = LinearLayout.LayoutParams.MATCH_PARENT;
                inflate_third.setLayoutParams(params_third);

                ProgressBar progressBar = inflate_third.findViewById(R.id.progress_bar);
                progressBar.setMax((int) passDetail.getReward());
                progressBar.setProgress((int) passDetail.getMoney());
                break;
        }
    }

    /**
     * Hides the progress rows, shows the reward amount and sets the title with the withdrawal
     * amount of the current checkpoint.
     */
    private void showUnjoinedState() {
        mLlUnJoinEarnGold.setVisibility(View.VISIBLE);
        mLlFirstUnJoin.setVisibility(View.VISIBLE);
        mLlTodayTask.setVisibility(View.GONE);
        mLlProgress.setVisibility(View.GONE);
        mLlCurrentTvProgress.setVisibility(View.GONE);
        mTvEarnNum.setText(passDetail.getReward() + "");
        int checkpoint = passDetail.getCheckpoint();
        int level = passDetail.getLevel();
        switch (checkpoint) {
            case 1:
                mTvTitle.setText("第一关 得" + passDetail.getTx_money() + "元微信红包");
                break;
            case 2:
                mTvTitle.setText("第二关 得" + passDetail.getTx_money() + "元微信红包");
                mIvLockFirst.setImageResource(R.drawable.app_icon_has_join);
                mIvPassFirst.setSelected(true);
                break;
            case 3:
                // At checkpoint 3 only the first three connectors are coloured, and checkpoints 1
                // and 2 are marked as passed.
                mViewFirstOneProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                mViewFirstProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                mViewSecondProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.c_FF8F38));
                mTvTitle.setText("第三关 得" + passDetail.getTx_money() + "元微信红包");
                mIvLockFirst.setImageResource(R.drawable.app_icon_has_join);
                mIvLockSecon.setImageResource(R.drawable.app_icon_has_join);
                mIvPassFirst.setSelected(true);
                mIvPassSecond.setSelected(true);
        }

        mTvChallengeNow.setEnabled(true);
        // The challenge branch comes first here, unlike in the joined layout. For example, receive
        // 2 with next_checkpoint 3 skips it and falls through to the later checks.
        if (passDetail.getReceive() == 1 || (passDetail.getReceive() == 2 && passDetail.getNext_checkpoint() < 3)) { //已领取或者复活进入下一关
            challengeState = 1;
            mTvChallengeNow.setText("立即挑战");
        } else if (passDetail.getReceive() == 0) { //没有领取，receive为0，是去领红包
            mTvChallengeNow.setText("领红包");
            challengeState = 2;
        } else if (passDetail.getIs_status() == 2) {
            mTvChallengeNow.setText("立即复活");
            challengeState = 3;
        } else if (passDetail.getMoney() < passDetail.getReward()) {
            mTvChallengeNow.setText("赚金币");
            challengeState = 4;
        } else if (passDetail.getMoney() == passDetail.getReward()){
            mTvChallengeNow.setText("明日继续");
            // Only this branch swaps the button to the dark background.
            mTvChallengeNow.setBackground(ContextCompat.getDrawable(this, R.drawable.app_icon_dark));
            mTvChallengeNow.setEnabled(false);
        }
    }

    /**
     * Runs on every detail response, so the dialog comes back on each refresh while its condition
     * still holds. A joined user who has reached the target with is_open 1 gets a type-1 dialog
     * that only dismisses. An unjoined user gets a type-2 dialog that claims the red packet when
     * receive is 0, or a type-3 revive dialog when challengeState is 3. The withdrawal amount is
     * passed truncated to int.
     */
    private void showCompleteDialogIfNeeded() {
        if (passDetail.getIs_join() == 1) { //已参加挑战
            if (passDetail.getMoney() >= passDetail.getReward() && passDetail.getIs_open() == 1) { //可以领取提现
                PassTaskCompleteDialog nextDialog = PassTaskCompleteDialog.newInstance(1,passDetail.getCheckpoint(), passDetail.getLevel(), (int) passDetail.getTx_money());
                nextDialog.show(getSupportFragmentManager(), "pass");
                nextDialog.setCallBackListener(new PassTaskCompleteDialog.ReceiveCallBack() {
                    @Override
                    public void callBack() {
                        nextDialog.dismiss();
                    }
                });
            }
        } else {
            if (passDetail.getReceive() == 0) {
                PassTaskCompleteDialog taskCompleteDialog = PassTaskCompleteDialog.newInstance(2,passDetail.getCheckpoint(), passDetail.getLevel(), (int) passDetail.getTx_money());
                taskCompleteDialog.show(getSupportFragmentManager(), "pass");
                taskCompleteDialog.setCallBackListener(new PassTaskCompleteDialog.ReceiveCallBack() {
                    @Override
                    public void callBack() {
                        taskCompleteDialog.dismiss();
                        // Confirming claims the red packet, and the red-packet observer then shows
                        // the withdrawal result.
                        presenter.receiveRedBag(passDetail.getId());
                    }
                });
            } else if (challengeState == 3) {
                //复活
                PassTaskCompleteDialog taskCompleteDialog = PassTaskCompleteDialog.newInstance(3, passDetail.getCheckpoint(), passDetail.getLevel(), (int) passDetail.getTx_money());
                taskCompleteDialog.show(getSupportFragmentManager(), "pass");
                taskCompleteDialog.setCallBackListener(new PassTaskCompleteDialog.ReceiveCallBack() {
                    @Override
                    public void callBack() {
                        taskCompleteDialog.dismiss();
                        presenter.requestNowRest(passDetail.getId(), passDetail.getCheckpoint() + "", passDetail.getLevel() + "", 1 + "");
                    }
                });
            }
        }
    }

    /**
     * Delegates to onRewardReceived with a fixed position of "7".
     */
    public void importantTaskRewardSuccess(String type, GainRewardBean gainRewardBean) {

        onRewardReceived(type, gainRewardBean, "7");

    }
    /**
     * Strips "+" and parses the rest, so "+50" gives 50. A reward that is not numeric throws
     * NumberFormatException. It then reloads the list and detail and broadcasts an update.
     */
    private void onRewardReceived(String type, GainRewardBean gainRewardBean, String position) {
        RewardVideoBean rewardVideoBean = gainRewardBean.rewardVideoBean;
        showCompleteTaskDialog(Integer.parseInt(gainRewardBean.reward.replace("+","")));
        presenter.changeBatch("0");
        presenter.getPassDetail();
        // The broadcast is sent through the application context with show=false.
        Intent homeUpdateReceiver = new Intent("com.ddfun.main_tab_red_dot");
        homeUpdateReceiver.putExtra("show", false);
        AppContext.getInstance().getContext().sendBroadcast(homeUpdateReceiver);
    }

    /**
     * Reuses the cached dialog. It sets the reward, the bonus ratio from passDetail when one is
     * loaded, and a confirm label that depends on whether the treasure countdown has run out.
     */
    public void showCompleteTaskDialog(int reward) {
        TaskCompleteDialog taskCompleteDialog = getCompleteDialog();
        taskCompleteDialog.setReward(reward);
        TaskListActivityModelBean md = viewModel.getTaskInfoLiveData().getValue();
        if (this.passDetail != null) {
            taskCompleteDialog.setIncreaseRatio(new BigDecimal(passDetail.getTask_bonus()));
        }
        taskCompleteDialog.loadAd(this);

        // Reset first, so the treasure label appears only when task info is present and its
        // countdown is at or below zero. For example, 0 gives true and 120 gives false.
        canOpenTreasure = false;
        if (md != null) {
            canOpenTreasure = md.getTreasureInfo().getCountDownTime() <= 0;
        }
        taskCompleteDialog.setConfirmText(canOpenTreasure?"免费开启宝箱":"我知道了");
        taskCompleteDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                if(canOpenTreasure){

                }
                return false;
            }
        });
        taskCompleteDialog.show();
    }

    @Subscribe
    public void onEventsCallBack(EventBusEvent eventBusEvent) {
        // Only the cpa_receive_reward_success type is handled, and it shows the event's gold
        // amount.
        if ("cpa_receive_reward_success".equals(eventBusEvent.getType())) {
            showCompleteTaskDialog(eventBusEvent.getGold());
        }

    }


    /**
     * Returns the dialog the soft reference still holds. Otherwise it creates a new one and stores
     * a fresh reference.
     */
    TaskCompleteDialog getCompleteDialog() {
        TaskCompleteDialog d = null;
        if (rewardDialogRef != null) {
            d = rewardDialogRef.get();
            if (d != null) return d;
        }
        d = new TaskCompleteDialog(this);
        rewardDialogRef = new SoftReference<>(d);
        return d;
    }

    public void openTreasureSuccess(int goldCount) {
        // Expects the task-info LiveData to already hold a value, since its treasure info goes
        // straight to the dialog.
        TaskListActivityModelBean taskListActivityModelBean = viewModel.getTaskInfoLiveData().getValue();
        TreasureInfoBean treasureInfo = taskListActivityModelBean.getTreasureInfo();
        getTreasureDialog().showReward(goldCount, treasureInfo);
        presenter.changeBatch("0");
    }

    /**
     * Same soft-reference reuse as getCompleteDialog, for the treasure dialog.
     */
    public TreasureDialog getTreasureDialog() {
        TreasureDialog d = null;
        if (treasureDialogRef != null) {
            d = treasureDialogRef.get();
            if (d != null) return d;
        }
        d = new TreasureDialog(this);
        treasureDialogRef = new SoftReference<>(d);
        return d;
    }

    public void showAutoInviteCodeDialog(String reward, String inviteCode) {
        RewardDialog rewardDialog = new RewardDialog(this, R.layout.dialog_auto_input_invite_code);
        rewardDialog.setRewardCount("+" + reward);

        // The invite code is placed on its own line under the message text.
        rewardDialog.setTitleText(String.format("好友成功邀请你加入泡泡头条，系统已自动帮你填写他的邀请码：\n%s", inviteCode));
        rewardDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the flipper's timer-driven flips once the page is gone.
        mViewFlipper.stopFlipping();
        // The guard is needed because onStop unregisters when the page is finishing, and a second
        // unregister would not be needed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Shows the withdrawal result with a red title. The cancel button also closes the page, while
     * the confirm button only closes the dialog.
     */
    public void withdrawAmountSuccess(String amount) {
        DialogBuilder builder = new DialogBuilder(this, R.layout.dialog_withdraw);
        builder.getTv_title().setTextColor(Color.parseColor("#FF1530"));
        builder.setTitle("成功提现" + amount)
                .setSubTitle("金额将在两小时内入账微信钱包，请注意查收。")
                .showCancelBtn()
                .setCancelBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        finish();
                    }
                })
                .setConfirmBtn("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Public, so other code can start or stop the pull-to-refresh spinner.
     */
    public void setRefresh(boolean refresh) {
        mDefaultRefreshLayout.setRefreshing(refresh);
    }

    @Subscribe
    public void onRefresh(PartSuccessEvent partSuccessEvent) {
        presenter.getPassDetail();
        presenter.changeBatch("0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so the page stays open and the chosen dialog decides
        // whether to finish it. If no detail has loaded, no dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (passDetail != null && passDetail.getIs_join() == 0) {
                showUnJoinDialog();
            } else if (passDetail != null && passDetail.getIs_join() == 1) {
                showExploreTaskDialog();
            }
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Only a tap on rl_other_task closes the page. Other clicks are left to the dialog.
     */
    private void showExploreTaskDialog() {
        ExploreTaskDialog exploreTaskDialog = ExploreTaskDialog.newInstance(passDetail.getTx_money());
        exploreTaskDialog.show(getSupportFragmentManager(), "ex");
        exploreTaskDialog.setCallBackListener(new ExploreTaskDialog.ClickCallback() {
            @Override
            public void callBack(View view) {
                if (view.getId() == R.id.rl_other_task) {
                    finish();
                }
            }
        });
    }

    /**
     * A challenge tap sends a request only while challengeState is 1. A refuse tap closes the
     * page.
     */
    private void showUnJoinDialog() {
        UnJoinDialog unJoinDialog = UnJoinDialog.newInstance(passDetail.getTx_money());
        unJoinDialog.show(getSupportFragmentManager(), "UN");
        unJoinDialog.setCallBackListener(new UnJoinDialog.UnJoinCallBack() {
            @Override
            public void callBack(View view) {
                switch (view.getId()) {
                    case R.id.tv_challenge:
                        if (challengeState == 1) {
                            presenter.challengeNow(passDetail.getCheckpoint() + "", passDetail.getLevel() + "");
                        }
                        break;
                    case R.id.tv_refuse:
                        finish();
                        break;
                }
            }
        });
    }

    public TaskListDialog getTaskListDialog(){
        return taskListDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQ_WEB_REWARD is read. The reward bean in the extras
        // decides the amount shown.
        if(requestCode == REQ_WEB_REWARD && resultCode == Activity.RESULT_OK){
            VideoRewardBean bean = data.getParcelableExtra("extra_reward_bean");
            showCompleteTaskDialog(bean.getReward());
        }
    }
    @Subscribe
    public void refreshListEvent(CountDownFinishEvent event) {
        // presenter is assigned after EventBus registration in onCreate, so this check covers an
        // event delivered in between.
        if(presenter != null){
            presenter.changeBatch("0");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // EventBus stays registered while the page is in the background, so events received there
        // still refresh it. Unregistering once finishing, or otherwise at destroy, pairs with the
        // single register call in onCreate.
        if(isFinishing()){
            EventBus.getDefault().unregister(this);
        }
    }


}
