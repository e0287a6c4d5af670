/*
 * Drives a daily walking-challenge screen: it binds to a step-counting service, loads challenge
 * info through a presenter into a ViewModel, and redraws the screen whenever that info changes.
 * Step updates from the service move the progress bar straight away. They also feed a debounced
 * stream that reloads the info after the steps stop changing. Applying to a period goes through an
 * optional reward video and then the presenter, and the apply result decides whether the apply
 * dialog shows now or after the next load. Most helpers read the loaded info without a null check,
 * so they may only run once a walk-info response exists.
 */
package com.yt.news.active.walk;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.util.CommonUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.step.lib.core.StepCallback;
import com.step.lib.core.service.StepService;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.walk.rank.WalkRankActivity;
import com.yt.news.active.walk.record.WalkPKRecordActivity;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.CrashReporter;
import com.yt.news.func.RequestParams;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.stack.ActivityStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.subjects.BehaviorSubject;

public class WalkActivity extends BaseCompatActivity implements StepCallback {

    public static final String EXTRA_CURRENT_WALK_NUM = "EXTRA_CURRENT_WALK_NUM";
    public static final String EXTRA_WALK_NUM1 = "EXTRA_WALK_NUM1";
    public static final String EXTRA_REWARD_NUM1 = "EXTRA_REWARD_NUM1";
    public static final int MODE_EIGHT = 2;
    public static final int MODE_THREE = 1;
    @BindView(R.id.btn_head_left)
    View btnHeadLeft;
    /**
     * 背景图
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * 地球
     */
    @BindView(R.id.iv_earth)
    ImageView ivEarth;
    @BindView(R.id.iv_person)
    SVGAImageView ivPerson;

    @BindView(R.id.btn_action)
    ViewGroup btnAction;

    @BindView(R.id.pb_current)
    ProgressBar pbCurrent;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_current_finished_count)
    TextView tvCurrentFinishedCount;
    @BindView(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @BindView(R.id.btn_current_action)
    TextView btnCurrentAction;
    /**
     * 步骤1图标
     */
    @BindView(R.id.iv_step1)
    ImageView ivStep1;
    @BindView(R.id.tv_step_title1)
    TextView tvStepTitle1;
    @BindView(R.id.tv_total_reward_num)
    TextView tvTotalRewardNum;
    @BindView(R.id.tv_period_num)
    TextView tvPeriodNum;
    @BindView(R.id.tv_count_hour)
    TextView tvCountHour;

    @BindView(R.id.tv_count_minute)
    TextView tvCountMinute;

    @BindView(R.id.tv_count_second)
    TextView tvCountSecond;

    @BindView(R.id.tv_finished_count)
    TextView tvFinishedCount;
    /**
     * 步骤3图标
     */
    @BindView(R.id.iv_step3)
    ImageView ivStep3;
    /**
     * 排行榜
     */
    @BindView(R.id.tv_rank)
    ImageView tvRank;

    @BindView(R.id.vg_action)
    ViewGroup vgAction;

    @BindView(R.id.vg_doing)
    ViewGroup vgDoing;

    @BindView(R.id.vg_tip)
    ViewGroup vgTip;
    @BindView(R.id.layout_highlight)
    PartTransparentLayout layoutHighlight;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_des)
    TextView tvActionDes;
    @BindView(R.id.tv_rank_reward_tips)
    TextView tvRankRewardTips;
    /**
     * Carries step counts from updateUi; created in onCreate seeded with 0 and wired to reload the
     * info once the count settles.
     */
    BehaviorSubject<Integer> searchSubject;
    private String fromSource;
    private StepService stepService;
    private CountDownTimer countDownTimer;
    /**
     * True only when bindService reported success, so onRelease unbinds only a binding that
     * exists.
     */
    private boolean serviceBound = false;
    private AnimatorSet animSet;
    private Gloading.Holder loadingService;
    private WalkViewModel viewModel;
    private WalkPresenter presenter;
    /**
     * Set when an apply succeeds with the target already met; the next non-null info load then
     * shows the apply dialog, unless the server reports the period complete.
     */
    private boolean needRefreshOnLoad;
    /**
     * Preference key for a string set of up to three distinct period numbers recorded while the
     * user had not yet applied.
     */
    public static final String KEY_WALK_APPLY_INFO = "key_walk_apply_info";
    /**
     * Prefix for a per-period boolean; the period number is appended, e.g. period 12 gives
     * "key_is_show_walk_pk_refresh_12".
     */
    public static final String KEY_IS_SHOW_WALK_PK_REFRESH_ = "key_is_show_walk_pk_refresh_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);
        // The helper and dialog are built before observeData, because the info observer uses both
        // as soon as data arrives.
        highlightHelper = new HighlightHelper(this, layoutHighlight, btnAction, tvRank);
        applySuccessDialog = new ApplySuccessDialog(this);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setWindowStatusBarTextColor(this, false);
        BitmapUtils.setMarginTop(btnHeadLeft, CommonUtil.getStatusBarHeight());

        // A failed load shows the retry view, and retry calls refreshData.
        loadingService = Gloading.getDefault().wrap(this)
                .withRetry(WalkActivity.this::refreshData);
        // observeData must run first: it creates the presenter, and the method reference
        // presenter::loadWalkInfo below reads the presenter field when it is evaluated, so a null
        // presenter would throw there.
        observeData();
        searchSubject = BehaviorSubject.create(0);
        // A reload is sent only after five seconds without a new count. The first value to get
        // through the debounce is dropped, and zero counts are filtered out before the reload
        // request.
        searchSubject
                .debounce(5, TimeUnit.SECONDS)
                .skip(1)
                .filter(WalkActivity::isPositive)
                .subscribe(presenter::loadWalkInfo);

        // The first info request is made from onServiceConnected, so the step count sent with it
        // comes from the bound service.
        bindStepService();
        startEarthRotation();
        BitmapUtils.loadSVGImage(this, "walk_people_ani.svga", ivPerson);
        Glide.with(this).load(R.mipmap.activity_race_bg_qiu1).into(ivEarth);
        Glide.with(this).load(R.mipmap.activity_race_bg3000).into(ivBg);

        StatisticsHelper.sendStatisticsToday("walk_pk_event_new", "健步赛页面进入");
        fromSource = getIntent().getStringExtra("from");
        showFarmNotice();
    }

    private void showFarmNotice() {
        // Only when opened with the "from" extra equal to "farm": the activity is added to the
        // stack and the farm notice is fetched. The returned animator set is kept so onRelease can
        // cancel it.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("farm")) {
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmActiveNoticeInfo(this, "UserWalk", new BaseViewHolder(contentView), animatorSet ->
                    WalkActivity.this.animSet = animatorSet);
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepService = ((StepService.StepBinder) service).getService();
            stepService.getStepCount();
            // Loads only when no info exists yet, so a reconnect does not trigger a second load.
            if (viewModel.getWalkInfoLiveData().getValue() == null) {
                refreshData();
            }
            // From here the service pushes step counts into updateUi.
            stepService.registerCallback(WalkActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays registered, so onRelease still unbinds it. Only the service reference is dropped.
            stepService = null;
        }
    };

    private void observeData() {
        viewModel = ViewModelProviders.of(this).get(WalkViewModel.class);
        viewModel.getWalkInfoLiveData().observe(this, walkInfoResponse -> {
            // A null value marks a failed load, which switches the loading holder to its failure
            // view.
            if (walkInfoResponse == null) {
                loadingService.showLoadFailed();
            } else {
                bindWalkInfo();
                loadingService.showLoadSuccess();
                if (walkInfoResponse.isShowGuide()) {
                    highlightHelper.showApplyGuide();
                }
                // A complete period always shows the success dialog and clears the pending flag.
                // Otherwise a pending flag shows the apply dialog once and is then cleared.
                if (walkInfoResponse.isShowComplete()) {
                    showApplySuccess();
                    needRefreshOnLoad = false;
                } else if (needRefreshOnLoad) {
                    showApplyDialog();
                    needRefreshOnLoad = false;
                }
            }
        });
        viewModel.getRewardResponseLiveData().observe(this, walkRewardResponse -> {
            // Status 1 means yesterday's target was reached; any other status shows the
            // not-reached dialog.
            if (walkRewardResponse.getStatus() == 1) {
                showReachedDialog(walkRewardResponse);
            } else {
                showNotReachedDialog(walkRewardResponse);
            }
            // Marks yesterday's tip as handled on the held info, so requestYesterdayReward does
            // not ask again until fresh info replaces it.
            getFirstGearInfo().getYesterday().setTips(1);

        });
        viewModel.getApplyPkLiveData().observe(this, dataResponseBean -> {
            // Tells the caller that an apply happened.
            setResult(RESULT_OK);
            // Below target, the apply dialog shows at once and the farm notice waits for its
            // dismissal. At or above target, the dialog is deferred to the next info load through
            // needRefreshOnLoad and the farm notice shows now.
            if (getStepCount() < getTargetSteps()) {
                applySuccessDialog.setOnDismissListener(dialog -> onDismissed(dialog));
                showApplyDialog();
                needRefreshOnLoad = false;
            } else {
                needRefreshOnLoad = true;
                showFarmNotice();
            }
            // Reload so the screen shows the new apply status.
            refreshData();

        });
        presenter = new WalkPresenter(viewModel);
    }

    private void onDismissed(DialogInterface dialog) {
        showFarmNotice();
    }

    ApplySuccessDialog applySuccessDialog;
    HighlightHelper highlightHelper;

    private void showApplySuccess() {
        applySuccessDialog.refresh(true);
        applySuccessDialog.show();
    }

    private void refreshData() {
        // The loading view shows only for the first load; later reloads keep the current content
        // on screen.
        if (viewModel.getWalkInfoLiveData().getValue() == null) {
            loadingService.showLoading();
        }
        presenter.loadWalkInfo(getStepCount());
    }

    /**
     * Confirming plays the reward video, which leads to applying for the next period.
     */
    private void showNotReachedDialog(WalkRewardResponse response) {
        AdPromptDialog dialog = new AdPromptDialog(WalkActivity.this, R.layout.dialog_walk_tip);
        dialog.setTitleText("继续努力");
        dialog.setContent(String.format("%s期挑战%s步未达标", response.getPeriods(), getTargetSteps()));
        dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                sendStatistic("未达标弹窗点击");
                playRewardVideo();
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }
        });
        dialog.show();
        sendStatistic("未达标弹窗展示");
    }

    private void showReachedDialog(WalkRewardResponse response) {
        RewardDialog dialog = new RewardDialog(WalkActivity.this, R.layout.dialog_walk_reward);
        TextView content = (TextView) dialog.getRootView().findViewById(R.id.tv_content);
        // Fills the period number and the target steps, both taken from the loaded info.
        content.setText(String.format("第%s期挑战%s步", response.getPeriods(), getTargetSteps()));
        dialog.setRewardCount(response.getGold());
        dialog.setTitleText(String.format("%s人成功瓜分奖金池", response.getNum()));
        dialog.show();
        dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                sendStatistic("已达标弹窗点击");
                playRewardVideo();
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }
        });
        sendStatistic("已达标弹窗展示");
    }

    private void showApplyDialog() {
        applySuccessDialog.refresh(false);
        applySuccessDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards only the calendar permission request made by the apply dialog.
        if (requestCode == ApplySuccessDialog.REQ_PERMISSION_CALENDAR) {
            if (applySuccessDialog != null) {
                applySuccessDialog.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }

    private void requestYesterdayReward() {
        // A tips value of 0 means yesterday's result has not been shown yet; the reward observer
        // sets it to 1 once a result arrives.
        if (getFirstGearInfo().getYesterday().getTips() == 0) {
            presenter.requestReward(1);
        }
    }

    /**
     * Requires loaded info. Today's status 1 is treated as not applied and shows the apply panel;
     * any other status shows the in-progress panel with live progress.
     */
    private void bindWalkInfo() {
        WalkInfoResponse response = viewModel.getWalkInfoLiveData().getValue();
        WalkInfoResponse.ItemInfoBean.DayInfoBean today = getFirstGearInfo().getToday();
        boolean doing = today.getStatus() != 1;

        tvRankRewardTips.setVisibility(response.isRankReward() ? View.VISIBLE : View.GONE);
        vgDoing.setVisibility(doing ? View.VISIBLE : View.GONE);
        vgAction.setVisibility(doing ? View.GONE : View.VISIBLE);

        bindDayInfo(today);
        requestYesterdayReward();

        updateActionAnimation(doing);
        updateApplyTip(response, doing);
        if (doing) {
            bindCurrentDay(today);
        } else {
            tvFinishedCount.setText(String.format("%s人已达标", today.getPeople()));
        }
    }

    private void bindDayInfo(WalkInfoResponse.ItemInfoBean.DayInfoBean dayInfoBean) {
        tvActionDes.setText(String.format("满%s步瓜分奖金池", getTargetSteps()));
        tvTotalRewardNum.setText(String.valueOf(dayInfoBean.getTotal()));
        tvPeriodNum.setText(String.format("%s期", dayInfoBean.getPeriods()));
        startCountdown(dayInfoBean.getCountdown());
    }

    /**
     * Stops the pulse on the hidden button and starts it on the visible one. Clearing matters
     * because startPulse skips any view that still holds an animation.
     */
    private void updateActionAnimation(boolean doing) {
        if (doing) {
            btnAction.clearAnimation();
            startPulse(btnCurrentAction);
        } else {
            btnCurrentAction.clearAnimation();
            startPulse(btnAction);
        }
    }

    private void updateApplyTip(WalkInfoResponse response, boolean doing) {
        SPUtils sharedPreferences = SPUtils.getInstance();
        //默认展示 点击关闭后本期不再展示
        vgTip.setVisibility(doing && sharedPreferences.getBoolean(KEY_IS_SHOW_WALK_PK_REFRESH_ + getTodayPeriods(), true) ?
                View.VISIBLE : View.GONE);
        //记录三次
        if (!doing) {
            // Copied into a new HashSet so the set handed back by the preferences is not modified
            // in place.
            Set<String> applyPkInfo = new HashSet<>(sharedPreferences.getStringSet(KEY_WALK_APPLY_INFO, RequestParams.newSet()));
            String currentPeriod = String.valueOf(response.getFirstGear().getToday().getPeriods());
            // Stores at most three distinct periods. With {"10","11"} stored and period 12
            // current, it becomes three entries; later periods are not added.
            if (applyPkInfo.size() < 3 && !applyPkInfo.contains(currentPeriod)) {
                applyPkInfo.add(currentPeriod);
                sharedPreferences.put(KEY_WALK_APPLY_INFO, applyPkInfo);
            }
        }
    }

    private void startCountdown(long countSecond) {
        // Cancels the old timer so repeated binds never leave two timers writing the same fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds are turned into milliseconds with a one-second tick.
        countDownTimer = new CountDownTimer(countSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725 seconds left gives hour 01, minute 02 (3725/60=62, 62%60=2),
                // second 05.
                int second = (int) (millisUntilFinished / 1000);

                String hour = String.format("%02d", second / 3600);
                String minute = String.format("%02d", second / 60 % 60);
                String presentSecond = String.format("%02d", second % 60);
                tvCountHour.setText(hour);
                tvCountMinute.setText(minute);
                tvCountSecond.setText(presentSecond);

            }

            @Override
            public void onFinish() {
                // When the period ends, the info is reloaded with the current step count.
                presenter.loadWalkInfo(getStepCount());
            }
        };
        countDownTimer.start();
    }

    private void bindCurrentDay(WalkInfoResponse.ItemInfoBean.DayInfoBean today) {
        tvCurrentFinishedCount.setText(String.format("%s人已达标", today.getPeople()));
        updateProgress(today.getWalkNum());
        // Status 3 reads as target reached. Otherwise the remaining steps come from server data,
        // e.g. target 3000 and 1200 walked shows 1800.
        if (today.getStatus() == 3) {
            tvCurrentStatus.setText(Html.fromHtml("恭喜你已达标 <font color='#FFF100'>明天记得来领奖哦</font>"));
        } else {
            tvCurrentStatus.setText(Html.fromHtml(String.format("<font color='#FFF100'>还差%s步</font>就可瓜分奖金 加油吧", (getTargetSteps() - today.getWalkNum()))));
        }
    }

    private void updateProgress(int currentWalkNum) {
        // The progress bar never drops below 10. For a 3000 target, 150 steps gives 5, raised to
        // 10, while 1500 steps gives 50.
        pbCurrent.setProgress(Math.max(currentWalkNum * 100 / getTargetSteps(), 10));
        // The text is capped at the target: 3500 steps against 3000 shows "3000/3000步".
        tvCurrentProgress.setText(String.format("%d/%d步", Math.min(currentWalkNum, getTargetSteps()), getTargetSteps()));
    }

    private static Boolean isPositive(Integer stepCount) {
        return stepCount > 0;
    }

    /**
     * 地球旋转动画
     */
    private void startEarthRotation() {
        // Rotates from 359 to 0 degrees about the centre, so the earth turns backwards. One turn
        // takes 25 seconds at constant speed and repeats forever.
        RotateAnimation animation = new RotateAnimation(359f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(25000);
        ivEarth.startAnimation(animation);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Keeps the content from being inset, so it extends under the transparent status bar; the
        // back button is moved down by the status bar height in onCreate instead.
        view.setFitsSystemWindows(false);
    }

    /**
     * The target comes from the first gear's walk count and needs loaded info.
     */
    private int getTargetSteps() {
        return getFirstGearInfo().getWalkNum();
    }

    private WalkInfoResponse.ItemInfoBean getFirstGearInfo() {
        return viewModel.getWalkInfoLiveData().getValue().getFirstGear();
    }

    /**
     * With video settings, applying waits until the ad reports success. With an unknown ad type, a
     * toast shows the type and no apply is sent. Without video settings, the apply is sent
     * directly.
     */
    void playRewardVideo() {
        VideoBean video = viewModel.getWalkInfoLiveData().getValue().getVideo();
        if (video != null) {
            VideoBean.DetailsBean details = video.getDetails();
            IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(details.getSlotId(), video.getFrom());
            params.setSort(video.getSort());
            IRewardVideoAdapter rewardVideoAdapter = AdAdapter.getRewardVideoAdapter(details.getType());
            if (rewardVideoAdapter == null) {
                ToastUtils.showLong(String.format("激励视频类型不存在[%s]", details.getType()));
            } else {
                rewardVideoAdapter.playVideo(this, params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int type) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", String.format("%s-%s", "步数赛激励视频报名", getTargetSteps()));
                        StatisticsHelper.sendClickStatistics("walk_pk_event_new", map);
                        // Applies only after the ad reports success, and returns true from the
                        // listener.
                        presenter.applyPk(1);
                        return true;
                    }
                });
            }
        } else {
            presenter.applyPk(1);
        }
    }


    private void startPulse(View view) {
        // Skips views that already animate, so repeated binds do not restart the pulse.
        if (view.getAnimation() == null) {
            // Scales between 0.8 and 1.1 around the centre over two seconds, reversing each cycle
            // forever.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            view.startAnimation(scaleAnimation);
        }

    }

    @OnClick({R.id.btn_head_left,
            R.id.btn_action,
            R.id.btn_current_action,
            R.id.iv_record,
            R.id.iv_rule,
            R.id.tv_rank,
            R.id.iv_close_tip})
    void onViewClick(View view) {
        // Every action except back and closing the tip needs loaded info. Without it, the action
        // becomes a reload request.
        WalkInfoResponse response = viewModel.getWalkInfoLiveData().getValue();
        switch (view.getId()) {
            case R.id.btn_head_left:
                //返回按钮点击
                onBackPressed();
                break;
            case R.id.btn_action:
                sendStatistic(String.format("%s按钮点击", view.getId() == R.id.btn_action ? "本期" : "下期"));
                if (response == null) {
                    refreshData();
                } else {
                    WalkInfoResponse.ItemInfoBean.DayInfoBean today = getFirstGearInfo().getToday();
                    playRewardVideo();
                }
                break;
            case R.id.tv_rank:
                if (response == null) {
                    refreshData();
                } else {
                    Intent intent1 = new Intent(this, WalkRankActivity.class);
                    intent1.putExtra("EXTRA_AUTO_SHOW_REWARD", response.isRankReward());
                    // Any RESULT_OK returned from the ranking screen reloads the info through
                    // onActivityResult.
                    startActivityForResult(intent1, 6368);
                }
                sendStatistic("排行榜点击");
                break;
            case R.id.iv_record:
                sendStatistic("参赛记录点击");
                if (response == null) {
                    refreshData();
                } else {
                    Intent intent1 = new Intent(this, WalkPKRecordActivity.class);
                    intent1.putExtra(EXTRA_CURRENT_WALK_NUM, getTargetSteps());
                    startActivity(intent1);
                }
                break;
            case R.id.iv_rule:
                sendStatistic("规则点击");
                if (response == null) {
                    refreshData();
                } else {
                    Intent intentRule = new Intent(this, WalkRuleActivity.class);
                    intentRule.putExtra(EXTRA_WALK_NUM1, response.getFirstGear().getWalkNum());
                    intentRule.putExtra(EXTRA_REWARD_NUM1, response.getFirstGold());
                    startActivity(intentRule);
                }
                break;
            case R.id.btn_current_action:
                sendStatistic("赚更多金币点击");
                if (response == null) {
                    refreshData();
                } else {
                    MoreTaskPopup popup = new MoreTaskPopup(this, response.getTask());
                    popup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_close_tip:
                // The preference is written only with info present, because the key needs today's
                // period; the tip is hidden in every case.
                if (response != null) {
                    SPUtils.getInstance()
                            .put(KEY_IS_SHOW_WALK_PK_REFRESH_ + getTodayPeriods(), false);
                }
                vgTip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Needs loaded info, like the other first-gear readers.
     */
    private int getTodayPeriods() {
        return getFirstGearInfo().getToday().getPeriods();
    }

    public void sendStatistic(String des) {
        StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new", String.format("%s", des));
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Cancels the farm notice animation so it stops once the activity is released.
        if (animSet != null) {
            animSet.cancel();
            animSet = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Unregisters first so the service stops calling updateUi, then unbinds only a binding
        // that succeeded.
        if (stepService != null) {
            stepService.unregisterCallback(this);
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private void bindStepService() {
        try {
            Intent intent = new Intent(this, StepService.class);
            // bindService returns whether binding started. startService also starts the service on
            // its own, so it is not tied only to this binding.
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            startService(intent);

        } catch (RuntimeException e) {
            // A runtime exception here is reported and not rethrown. serviceBound stays false, so
            // onRelease will not unbind.
            CrashReporter.getInstance().handleCatch(e);
        }
    }

    @Override
    public void onBackPressed() {
        WalkInfoResponse response = viewModel.getWalkInfoLiveData().getValue();
        // With loaded info, back shows the exit dialog and does not finish the activity; without
        // info, the default back runs.
        if (response != null) {
            showExitDialog(response.getFirstGear().getToday().getStatus());
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog(int status) {
        // Statuses 2 and 3 count as applied for the statistic label.
        final boolean reported = status == 2 || status == 3;
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.refresh(status, getTargetSteps(), getFirstGearInfo().getToday().getWalkNum());
        exitDialog.show();
        sendStatistic(String.format("%s-退出弹窗展示", reported ? "已报名" : "未报名"));

    }

    private int getStepCount() {
        // Returns 0 until the service connects or after it disconnects.
        return stepService != null ? stepService.getStepCount() : 0;
    }

    /**
     * Limits the automatic reload in updateUi to once for each activity instance.
     */
    private boolean hasAutoRefreshed;

    /**
     * Called by the step service for each new step count.
     */
    @Override
    public void updateUi(int stepCount) {
        if (viewModel.getWalkInfoLiveData().getValue() != null) {
            updateProgress(stepCount);
            if (getFirstGearInfo().getToday().getStatus() == 1) {
                // When not yet applied and the live count passes the target, the info is reloaded
                // once, e.g. the first 3001 against a 3000 target.
                if (stepCount > getTargetSteps() && !hasAutoRefreshed) {
                    refreshData();
                    hasAutoRefreshed = true;
                }
            }
        }
        // Every count goes into the debounced stream, even before info has loaded.
        searchSubject.onNext(stepCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request code that returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }
}
