/*
 * Drives the step-challenge screen. It binds to a step-counting service, asks the presenter for
 * challenge data using the current step count, and shows the result: the gold total, the reward
 * button, up to four reward bubbles, a banner list and any game-rank reward dialog. Each
 * successful query replaces challengeInfo, which bubble taps, the reward button and the countdown
 * handling read later. Each bubble keeps its data entry as a view tag; claiming a bubble animates
 * it away, removes its entry, and then either rebinds the bubble to an entry not yet shown or
 * queries again. One shared CountDownTimer shows the wait on gold bubbles and queries again when
 * it ends; the presenter must exist before the first query.
 */
package com.yt.news.maintab.challenge;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonDialog;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.LoadingUtil;
import com.google.gson.Gson;
import com.luozm.captcha.f;
import com.step.lib.core.StepCallback;
import com.step.lib.core.service.StepService;
import com.yt.news.R;
import com.yt.news.active.walk.WalkActivity;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.UserNew;
import com.yt.news.bean.VideoBean;
import com.yt.news.callback.UpdateDialogListener;
import com.yt.news.event.ChallengeEvent;
import com.yt.news.func.ActiveDialogHelper;
import com.yt.news.func.AppConfig;
import com.yt.news.func.CrashReporter;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.SurpriseRewardHelper;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.anim.AnimationEndListener;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.ui.FrameBackgroundTarget;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.func.utils.VersionChecker;
import com.yt.news.income_detail.IncomeDetailsActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.challenge.game.GameActivity;
import com.yt.news.maintab.challenge.novice.NoviceActivity;
import com.yt.news.passthrough.PassTopToastHelper;
import com.yt.news.passthrough.bean.PassTopBean;
import com.yt.news.splash.AppConfigBean;
import com.yt.news.stack.RecyclerLayoutHelper;
import com.yt.news.widget.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChallengeActivity extends BaseCompatActivity implements StepCallback {
    public static final String TAG = ChallengeActivity.class.getSimpleName();

    public static final String ACTION_RANK_GAME_GUIDE = "com.ddfun.challebge.rank_game";
    public static final String ACTION_WALK_PK_GUIDE = "com.ddfun.challebge.walk_pk";
    public static final String EXTRA_CENTER_INFO = "extra_center_info";
    /**
     * Four bubble views, filled in order by bindBubbles. A bubble's tag holds the DataBean it
     * shows, or null while it is hidden, and the instanceof tag checks in this class rely on that.
     */
    @BindViews({R.id.bubble1, R.id.bubble2, R.id.bubble3, R.id.bubble4}) List<BubbleView> bubbleViewList;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.vg_today_walk) View vgTodayWalk;
    @BindView(R.id.tv_gold_num) NumberAnimTextView tvGoldNum;
    @BindView(R.id.tv_today_walk) TextView tvTodayWalk;
    @BindView(R.id.btn_walk_reward) TextView btnWalkReward;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.vg_top_info) ViewGroup vgTopInfo;
    @BindView(R.id.vg_content) ViewGroup vgContent;
    @BindView(R.id.vg_walk_num) ViewGroup vgWalkNum;
    @BindView(R.id.iv_walk_ask) ImageView ivWalkAsk;
    @BindView(R.id.iv_meter) ImageView ivMeter;
    @BindView(R.id.iv_person) ImageView ivPerson;
    @BindView(R.id.iv_top_bg) ImageView ivTopBg;
    @BindView(R.id.parent) ViewGroup parent;
    @BindView(R.id.tv_red_money) TextView mTvRedMoney;
    @BindView(R.id.red_envelope) View red_envelope;
    @BindView(R.id.rl_pass) RelativeLayout mRlPass;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private ChallengeViewModel viewModel;
    ChallengePresenter challengePresenter;
    private PassTopToastHelper passTopToastHelper;

    private StepService stepService;
    /**
     * Result of bindService, so onRelease can unbind even if onServiceConnected never ran. Cleared
     * on disconnect.
     */
    private boolean isServiceBound = false;

    private ChallengePicAdapter picAdapter;

    private ActiveDialogHelper activeDialogHelper;//中间位置弹窗对象

    /**
     * Latest successful query response, null until the first one arrives. Claiming a bubble
     * removes its entry from this response's data list in place, so the list shrinks between
     * queries.
     */
    private ChallengeInfoResponse challengeInfo;

    ChallengeGuideHelper guideHelper;
    private SurpriseRewardHelper surpriseRewardHelper;
    private Gloading.Holder loadingHolder;

    private RequestManager requestManager;
    /**
     * At most one timer exists at a time; startCountdown cancels the old one before it creates
     * another.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        EventBus.getDefault().register(this);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        contentView.setFitsSystemWindows(false);
        // Starts from zero steps, so the question icon shows and the sync tip opens until the
        // service reports a real count.
        updateAsk(0);

        requestManager = Glide.with(this);
        // Wraps the screen in loading, failed and success states; retry on the failed view queries
        // again with the loading view shown. It must exist before initViewModel, which passes it
        // to the presenter.
        loadingHolder = Gloading.getDefault().wrap(this).withRetry(this::queryInfoWithLoading);

        initActiveDialog();

        tvGoldNum.setDuration(1000);//设置动画时间 1000ms


        VersionChecker.versionCheck(this, false, new UpdateDialogListener() { // 版本检测查看是否有版本更新
            @Override
            public void isHasUpdateDialog(boolean is) {
                // The second version check runs only when no update dialog was reported.
                if (!is) {
                    VersionChecker.otherVersionCheck(ChallengeActivity.this);
                }
            }
        });

        // initViewModel creates challengePresenter, which queryInfo calls, so it must come before
        // the first query. That query usually goes out before the service connects and sends 0
        // steps; onServiceConnected queries again with the real count.
        initViewModel();
        bindStepService();
        queryInfo(true); //第一次进入页面刷新
        guideHelper = new ChallengeGuideHelper(this);
        guideHelper.registerGuideReceiver();

        surpriseRewardHelper = new SurpriseRewardHelper(this);
        passTopToastHelper = new PassTopToastHelper(this);

        // Pull-to-refresh queries without the full loading view, and a failure leaves the current
        // content in place.
        refreshLayout.setOnRefreshListener(this::queryInfoSilently);

        initRecyclerView();
    }

    private void queryInfoWithLoading() {
        queryInfo(true);
    }

    private void queryInfoSilently() {
        queryInfo(false);
    }

    private void initActiveDialog() {
        activeDialogHelper = new ActiveDialogHelper(this, "center");
        ChallengeDialogCallback callback = new ChallengeDialogCallback(this);
        activeDialogHelper.setCallback(callback);
    }

    private void initRecyclerView() {
        RecyclerLayoutHelper.setVerticalManager(recyclerView, this);
        picAdapter = new ChallengePicAdapter(new ArrayList<>());
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this::onPicItemClick);
    }

    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items come from getNew_banner in queryInfo, so the cast to ActiveEntryBean matches the
        // adapter's data; the item's type picks the jump target.
        JumpHelper.jump(this, ((ActiveEntryBean) picAdapter.getItem(position)).type);//点击展示的轮播图
    }

    //初始化ViewModel及数据监听
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        // Pass-top data comes from a second ViewModel scoped to this activity; each update hides
        // the pass bar.
        ViewModelProviders
                .of(this)
                .get(PassTopToastHelper.PassTopViewModel.class)
                .getLiveData().observe(this, this::onPassTopChanged);

        viewModel.getWalkInfoLiveData().observe(this, new Observer<ChallengeInfoResponse>() {
            @Override
            public void onChanged(@Nullable ChallengeInfoResponse walkInfoBean) {

            }
        });

        //判断是否初始新手用户
        viewModel.getInitIsUserNewMuLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // The response's data field is parsed into UserNew; a null result falls into the
                // else branch below.
                UserNew userNew = new Gson().fromJson(dataResponseBean.getData(), UserNew.class);

                boolean isShowPassThroughGuide = f.getBoolean(getApplicationContext(), "is_show_pass_through_guide");//判断是否要显示透传的弹窗

                // When is_open is 1, the centre dialog is requested only if the flag read just
                // above is true. In every other case, including a null UserNew, it is requested
                // unconditionally.
                if (userNew != null && userNew.getIs_open() == 1) {//判断用户是否新用户
                    if (userNew.getIs_open() == 1 && isShowPassThroughGuide) {//新用户且透传开启
                        if (activeDialogHelper != null) {
                            activeDialogHelper.queryData("center");//请求活动弹窗
                        }
                    }

                } else {//不是新用户请求活动弹窗
                    if (activeDialogHelper != null) {
                        activeDialogHelper.queryData("center");
                    }
                }
            }
        });

        // The presenter gets the ViewModel, loading holder and refresh layout, so it can update
        // loading and refresh state itself.
        challengePresenter = new ChallengePresenter(this, viewModel, loadingHolder, refreshLayout);
    }

    private void onPassTopChanged(PassTopBean info) {
        mRlPass.setVisibility(View.GONE);

    }

    @Subscribe
    public void onToChallengeEvent(ChallengeEvent event) {
    }

    /**
     * Applies the remote centre style images from app config; with no style configured, the layout
     * defaults stay. It runs in onStart, so it also restyles gold bubbles that are already bound
     * when the user returns to the screen.
     */
    private void loadCenterStyle() {
        AppConfigBean appConfigBean = AppConfig.getAppConfigBean();
        AppConfigBean.CenterStyleConfigBean style = appConfigBean.getCenterStyle();
        if (style == null) {
            return;
        }
        requestManager.load(style.getButtonImage()).into(new FrameBackgroundTarget(btnWalkReward));

        requestManager.load(style.getMeterImage()).into(ivMeter);
        requestManager.load(style.getPersonImage()).into(ivPerson);
        requestManager.load(style.getBgImage()).into(ivTopBg);

        for (BubbleView bubble : bubbleViewList) {
            Object object = bubble.getTag();
            if (object instanceof ChallengeInfoResponse.DataBean) {
                int type = ((ChallengeInfoResponse.DataBean) object).getType();
                // Bubbles of type 3 keep their current background; every other tagged bubble gets
                // the configured gold image.
                if (type != 3) {
                    requestManager
                            .load(style.getGoldImage())
                            .into(new FrameBackgroundTarget(bubble.getTvGold()));
                }
            }
        }
    }

    //显示游戏奖励的弹窗
    private void showGameRewardDialog(List<ChallengeInfoResponse.GameRewardBean> gameRewards) {//游戏激励的内容

        // No dialog is built for a null or empty reward list, which is the usual case on plain
        // refreshes.
        if (gameRewards == null || gameRewards.isEmpty()) {
            return;
        }

        AdPromptDialog promptDialog = new AdPromptDialog(this, R.layout.dialog_ad_rank_reward);//dialog加载界面
        View rootView = promptDialog.getRootView();
        ViewGroup container = rootView.findViewById(R.id.vg_reward_content);
        container.removeAllViews();

        // Sums each entry's gold for the headline; for example, entries of 50 and 30 show "+50",
        // "+30" and a total of "+80".
        int totalGolds = 0;
        for (ChallengeInfoResponse.GameRewardBean rewardBean : gameRewards) {
            View itemView = getLayoutInflater().inflate(R.layout.item_game_rank_reward, container, false);//绑定子view
            TextView tvInfo = itemView.findViewById(R.id.tv_reward_info);
            // Html.fromHtml renders the rank number in red after the game name.
            tvInfo.setText(
                    Html.fromHtml(String.format("%s  第<font color='#FF1530'>%s</font>名",
                            rewardBean.getGname(), rewardBean.getRank()))
            );

            TextView tvGold = itemView.findViewById(R.id.tv_gold);
            tvGold.setText(String.format("+%s", rewardBean.getGold()));
            container.addView(itemView);

            totalGolds += rewardBean.getGold();
        }
        // The ad is loaded after the rows are added and before the dialog is shown.
        promptDialog.loadAd(ChallengeActivity.this);

        TextView tvReward = rootView.findViewById(R.id.tv_reward);
        tvReward.setText(String.format("+%s", totalGolds));

        promptDialog.setConfirmText("领取奖励，继续冲榜");
        promptDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                // Confirming opens the game screen so the user can keep ranking.
                startActivity(new Intent(ChallengeActivity.this, GameActivity.class));
                return false;
            }
        });

        promptDialog.show();
    }

    /**
     * Points the service notification's tap intent at the clock screen during a PK walk, and at
     * the walk screen otherwise. It does nothing while stepService is null, which is normal on the
     * first query, so a later query sets it.
     */
    private void updateWalkNotification(boolean isPkWalk) {
        if (stepService != null) {
            if (isPkWalk) {
                stepService.setDefaultIntent(new Intent(stepService, ClockActivity.class));
                stepService.updateNotification("去领钱");
            } else {
                stepService.setDefaultIntent(new Intent(stepService, WalkActivity.class));
                stepService.updateNotification("健步赛");
            }
        }
    }

    private void showAccelerateSuccessDialog() {
        AdPromptDialog promptDialog = new AdPromptDialog(this, R.layout.dialog_ad_prompt);
        promptDialog.setConfirmText("继续赚钱");
        promptDialog.setTitleText("加速成功！");
        promptDialog.loadAd(ChallengeActivity.this);
        promptDialog.show();
    }

    private void showRewardDialog(RewardResponseBean rewardBean) {

        // Finds the bubble whose tag id equals the rewarded id and animates it away, stopping at
        // the first match. A button reward whose id matches no bubble removes nothing.
        for (int i = 0; i < bubbleViewList.size(); i++) {
            BubbleView bubble = bubbleViewList.get(i);
            Object object = bubble.getTag();
            if (object instanceof ChallengeInfoResponse.DataBean) {
                if (((ChallengeInfoResponse.DataBean) object).getId() == rewardBean.getId()) {
                    assetUnusedBubble(bubble);

                    break;
                }
            }
        }

        RewardDialog dialog = RewardDialog.makeDarkRewardVideoDialog(this);
        dialog.setRewardCount(rewardBean.getGold());
        // A non-walk reward offers a video that doubles the reward. A walk reward hides the double
        // option and sends the user to the walk screen instead.
        if (!rewardBean.isWalk()) {
            dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    // The reward's from value is passed both as the chunk id and as the tag.
                    playRewardVideo(rewardBean.getVideo(), rewardBean.getFrom(), rewardBean.getFrom(),
                            new IRewardVideoAdapter.SimpleRewardVideoListener() {
                                @Override
                                public boolean onSuccess(int rewardCount) {
                                    // Adds rewardCount to the shown total, and the follow-up
                                    // dialog shows twice that; for example, rewardCount 20 adds 20
                                    // and displays 40.
                                    refreshGoldByAdd(rewardCount);

                                    RewardDialog dialog2 = RewardDialog.makeDarkImageDialog(ChallengeActivity.this, true);
                                    dialog2.setRewardCount(rewardCount * 2);
                                    dialog2.setTitleText("您的奖励已翻倍");
                                    dialog2.show();
                                    return true;
                                }
                            });
                    return false;
                }

                @Override
                public boolean onImageClick(Dialog dialog) {
                    return false;
                }
            });
        } else {
            dialog.setDoubleVisibility(View.GONE);
            dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new", "领取奖励健步赛弹窗点击");
                    Intent intent = new Intent(ChallengeActivity.this, WalkActivity.class);
                    startActivity(intent);
                    return false;
                }

                @Override
                public boolean onImageClick(Dialog dialog) {
                    return false;
                }
            });

            BitmapUtils.addScaleAnimation(dialog.getBtnConfirm());
            dialog.setConfirmText("免费瓜分亿万金币");
            StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new", "领取奖励健步赛弹窗展示");

        }
        dialog.show();
    }

    /**
     * Returns true for an empty list or a list of only type-3 entries. The caller takes that to
     * mean no gold entry is left to rebind, so it queries again.
     */
    private boolean isAllWalkTasks(List<ChallengeInfoResponse.DataBean> data) {
        if (data.isEmpty()) {
            return true;
        }

        for (ChallengeInfoResponse.DataBean bean : data) {
            if (bean.getType() != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the bubble's centre onto the step counter's centre. For example, a bubble with left
     * 100 and width 60 has its centre at 130; a counter with left 200 and width 100 has its centre
     * at 250; toXDelta is -120, so the animation moves +120. Widths are halved with integer
     * division.
     */
    public void assetUnusedBubble(final BubbleView bubble) {
        float toXDelta = bubble.getLeft() + (bubble.getWidth() / 2) - vgWalkNum.getLeft() - (vgWalkNum.getWidth() / 2);
        float toYDelta = bubble.getTop() + (bubble.getHeight() / 2) - vgWalkNum.getTop() - (vgWalkNum.getHeight() / 2);
        final TranslateAnimation animation = new TranslateAnimation(
                0, -toXDelta,
                0, -toYDelta);
        bubble.startAnimation(animation);
        animation.setDuration(800);

        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (challengeInfo != null) {
                    List<ChallengeInfoResponse.DataBean> data = challengeInfo.getData();
                    // The tag is the DataBean object bound from this same list, so remove finds
                    // the claimed entry.
                    data.remove(bubble.getTag());

                    if (isAllWalkTasks(data)) {
                        queryInfo(false);
                    } else {
                        // Rebinds this bubble to the first entry not yet shown and returns, so it
                        // stays visible. bindBubble marks that entry shown, so the next claim
                        // cannot pick it again.
                        for (ChallengeInfoResponse.DataBean bean : data) {
                            if (!bean.isShow()) {
                                bindBubble(bubble, bean);

                                return;
                            }
                        }
                    }
                }

                // Reached when no response is held, when every remaining entry is already shown,
                // or after a re-query was started: the bubble is hidden and cleared until the next
                // bind.
                bubble.setTag(null);
                bubble.setVisibility(View.GONE);
            }
        });
    }

    //播放视频 params
    private void playRewardVideo(VideoBean video, String chunkId, String tag,
                                 IRewardVideoAdapter.SimpleRewardVideoListener callback) {
        // Builds ad params from the video's slot id plus tag and chunkId in that order, switches
        // on the new API with the video's sort, and passes callback through to
        // ActionDetailsHandler.
        VideoBean.DetailsBean details = video.getDetails();
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(
                details.getSlotId(), tag, chunkId);
        params.setUseNewApi(true);
        params.setSort(video.getSort());
        ActionDetailsHandler.getInstance().handleActionDetails(this, video, params, callback);//具体处理
    }

    /**
     * Fills bubbles by index. For example, with 2 entries, bubbles 1 and 2 are bound and bubbles 3
     * and 4 are hidden with null tags; entries past the fourth are not shown here but stay in the
     * list for rebinding.
     */
    private void bindBubbles(List<ChallengeInfoResponse.DataBean> data) {
        for (int i = 0; i < bubbleViewList.size(); i++) {
            ChallengeInfoResponse.DataBean dataBean = null;
            if (i < data.size()) {
                dataBean = data.get(i);
            }

            BubbleView bubble = bubbleViewList.get(i);
            if (dataBean == null) {
                bubble.setTag(null);
                bubble.setVisibility(View.GONE);
            } else {
                bindBubble(bubble, dataBean);
            }
        }
        // The countdown starts after binding, because its ticks write the time into whichever
        // bubbles hold non-walk tags.
        startCountdown(data);
    }

    private void bindBubble(BubbleView bubble, ChallengeInfoResponse.DataBean bean) {
        // Marks the entry shown so assetUnusedBubble will not rebind it to another bubble. Type 3
        // gets the walk look; every other type gets the gold look.
        bean.setShow(true);
        bubble.setTag(bean);
        bubble.setVisibility(View.VISIBLE);
        if (bean.getType() == 3) {
            bindWalkBubble(bubble, bean);
        } else {
            bindGoldBubble(bubble, bean);
        }
    }

    private void bindWalkBubble(BubbleView bubble, ChallengeInfoResponse.DataBean bean) {
        // A walk bubble shows no gold, uses a fixed background, and opens the novice screen after
        // a login check.
        bubble.setGold("");
        bubble.getTvGold().setBackgroundResource(R.mipmap.middle_walk_bg_bubble2);
        bubble.setTitle(bean.getTypeStr());

        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.sendStatisticsByPosition("challenge_event", bean.getTypeStr() + "点击");
                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(ChallengeActivity.this, "挑战新手气泡气泡");
                    return;
                }

                Intent intent = new Intent(ChallengeActivity.this, NoviceActivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindGoldBubble(BubbleView bubble, ChallengeInfoResponse.DataBean bean) {
        bubble.setTitle(bean.getTypeStr());
        // Uses the configured gold image when a centre style exists, and the bundled bubble
        // background otherwise.
        bubble.setGold(bean.getGold());

        AppConfigBean appConfigBean = AppConfig.getAppConfigBean();
        AppConfigBean.CenterStyleConfigBean style = appConfigBean.getCenterStyle();
        if (style != null) {
            requestManager
                    .load(style.getGoldImage())
                    .into(new FrameBackgroundTarget(bubble.getTvGold()));
        } else {
            bubble.getTvGold().setBackgroundResource(R.mipmap.middle_walk_bg_bubble);
        }

        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.sendStatisticsByPosition("challenge_event", bean.getTypeStr() + "点击");
                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(ChallengeActivity.this, "挑战金币气泡");
                    return;
                }

                // The countdown comes from the response and the timer never changes it, so a
                // bubble stays in countdown until a later query returns 0.
                if (bean.getCountdown() != 0) {
                    clickInCountdown();
                } else {//挑战金币点击 领取奖励
                    LoadingUtil.show(ChallengeActivity.this);
                    // Claims the bubble on the server. On success it adds the gold to the total
                    // and shows the dialog, which also animates this bubble away; on failure it
                    // only closes the loading indicator.
                    challengePresenter.receiveBubbleReward(bean.getId(), new ResponseCallback<RewardResponseBean>() {
                        @Override
                        public void onSuccess(RewardResponseBean rewardBean) {
                            LoadingUtil.dismiss();
                            refreshGoldByAdd(rewardBean.getGold());
                            showRewardDialog(rewardBean);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            LoadingUtil.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void startCountdown(List<ChallengeInfoResponse.DataBean> data) {//倒计时
        // Uses the countdown of the first entry that is not type 3. A value of 0, an empty list or
        // a list of only walk entries leaves no timer running, because the old timer is cancelled
        // first.
        int minCountdown = 0;
        for (ChallengeInfoResponse.DataBean bean : data) {
            if (bean.getType() == 3) {
                continue;
            }
            minCountdown = bean.getCountdown();
            break;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (minCountdown > 0) {


            // Seconds are turned into milliseconds with a one-second tick; for example, 125
            // seconds gives a timer of 125000 ms.
            countDownTimer = new CountDownTimer(minCountdown * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);

                    // Formats the remaining time as minutes and zero-padded seconds; for example,
                    // 125 s shows "2:05".
                    String time = String.format("%d:%02d", seconds / 60, seconds % 60);
                    if (bubbleViewList != null && bubbleViewList.size() > 0) {
                        for (BubbleView bubble : bubbleViewList) {
                            Object o = bubble.getTag();
                            if (o instanceof ChallengeInfoResponse.DataBean) {
                                if (((ChallengeInfoResponse.DataBean) o).getType() != 3) {
                                    bubble.setTitle(time);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends it queries again, which rebinds the bubbles and
                    // starts the next countdown from the new data.
                    queryInfo(false);
                }
            };

            countDownTimer.start();
        }
    }

    //计步器等相关参数绑定 成功之后 第一个步骤
    private void bindStepService() {
        try {
            Intent intent = new Intent(this, StepService.class);
            // 绑定服务
            isServiceBound = getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            // Also started, not only bound, so under Android service rules it keeps running after
            // this activity unbinds.
            startService(intent);
        } catch (RuntimeException re) {
            // If binding or starting throws, the failure is reported and the screen carries on
            // with 0 steps from getCurrentStepCount.
            CrashReporter.getInstance().handleCatch(re); // 捕获绑定启动异常
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        surpriseRewardHelper.loseFocus();
    }

    //查询计步页部分，把返回数据绑定到view上面
    public void queryInfo(boolean showLoading) {
        if (showLoading) {
            // Only loading queries switch to the loading view; silent ones keep the current
            // content visible.
            loadingHolder.showLoading();
        }

        // Sends the current step count; this is 0 until the service has connected.
        challengePresenter.queryChallengeInfo(getCurrentStepCount(), new ResponseCallback<ChallengeInfoResponse>() {
            @Override
            public void onSuccess(ChallengeInfoResponse info) {
                loadingHolder.showLoadSuccess();
                // The content view is made visible on the first success.
                parent.setVisibility(View.VISIBLE);
                challengeInfo = info;//总体内容

                tvGoldNum.setText(info.getGold());//总金币
                // Keeps the shared User gold in step with the server total, because
                // refreshGoldByAdd builds on it.
                if (User.getInstance() != null) {
                    User.getInstance().setGold(info.getGold());
                }

                btnWalkReward.setText(info.getButtonText()); //领取奖励按钮文字

                bindBubbles(info.getData());//具体金币气泡活动内容
                // Shown on every successful query whose game list is not empty, including silent
                // refreshes.
                showGameRewardDialog(info.getGame());

                updateWalkNotification(info.isPkWalk());//通知栏目

                List<ActiveEntryBean> list = info.getNew_banner();
                picAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed silent query keeps the current content and does not switch to the
                // failed view.
                if (showLoading) {
                    loadingHolder.showLoadFailed();
                }
            }
        });
    }

    //声明一个ServiceConnection对象，当service与activity成功连接时被回调。
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            //服务运行在某个进程里面。所以要服务里面的StepBinder方法，强制类型转化
            stepService = ((StepService.StepBinder) service).getService();
            int currentStep = stepService.getStepCount();

            // Updates the sync hint before the count is displayed.
            updateAsk(currentStep);

            Log.i(TAG, "StepCount = " + currentStep);

            // Queries again now that the real step count is known.
            queryInfo(false);

            // 设置当前步数
            tvTodayWalk.setText(String.valueOf(currentStep));
            // 设置步数监听回调
            stepService.registerCallback(ChallengeActivity.this);//把当前类实现的StepCallback接口回调过去
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the bound flag is cleared; stepService keeps its last reference, so onRelease
            // still unregisters and unbinds.
            isServiceBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so config style changes show when the user returns to the screen.
        loadCenterStyle();
        // On the first start the service is not yet connected, and the connection callback does
        // the query instead.
        if (stepService != null) {
            queryInfo(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The new-user check runs only for a logged-in user once the presenter exists.
        if (User.isLogin() && challengePresenter != null) {
            challengePresenter.getIsInitNewUser();
        }

        surpriseRewardHelper.resumeFocus();

        // Requests pass-top data on every resume; results reach onPassTopChanged through the
        // LiveData observed in initViewModel.
        passTopToastHelper.requestTopData();//透传接口

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to the surprise-reward helper before normal dispatch.
        surpriseRewardHelper.obtainFocus();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void refreshGoldByAdd(int count) {
        User user = User.getInstance();
        // Adds count to the user's current gold and animates the display from the old string to
        // the new one; for example, 500 plus 30 animates "500" to "530" and stores "530".
        int total = user.getGoldNum() + count; // 累积增加部分
        String goldString = String.valueOf(total);
        tvGoldNum.setNumberString(user.getGold(), goldString);//更新上面总金币数
        user.setGold(goldString);
    }

    /**
     * Reads the response held in challengeInfo. Button type 2 plays an acceleration video; any
     * other type shows an encouragement dialog with today's gold.
     */
    public void clickInCountdown() {
        ChallengeInfoResponse info = challengeInfo;
        if (info.getButton() == 2) { // 播放广告加速
            playAccelerateVideo(info.getVideo());
        } else {
            StatisticsHelper.sendStatisticsByPosition("challenge_event", "继续努力");
            AdPromptDialog promptDialog = new AdPromptDialog(this, R.layout.dialog_ad_prompt);
            promptDialog.setConfirmText("继续努力");

            String text = String.format("今日已赚+%s金币", User.getInstance().getGold());

            SpannableString ss = new SpannableString(text);
            // The first 4 characters are the leading label and the last 2 are the trailing unit,
            // so the span covers the "+" and the number; for example, gold 120 colours and
            // enlarges "+120".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 4, text.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置前景色
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(40)), 4, text.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            promptDialog.setTitleText(ss);

            promptDialog.loadAd(ChallengeActivity.this);

            promptDialog.show();
        }

    }

    private void playAccelerateVideo(VideoBean video) {
        // "walk_speed" is the chunk id; the tag is null.
        playRewardVideo(video, "walk_speed", null, new IRewardVideoAdapter.SimpleRewardVideoListener() {
            @Override
            public boolean onSuccess(int rewardCount) {
                // After the video pays out, the server is asked for a type 2 reward, the
                // acceleration.
                requestReward(2);
                return true;
            }
        });
    }

    private void requestReward(int type) {
        LoadingUtil.show(this);
        challengePresenter.requestButtonReward(type, new ResponseCallback<RewardResponseBean>() {
            @Override
            public void onSuccess(RewardResponseBean rewardBean) {
                LoadingUtil.dismiss();
                // Type 1 credits the gold and shows the reward dialog. Any other type queries
                // again for the new countdown state and shows the acceleration-success dialog.
                if (type == 1) {
                    refreshGoldByAdd(rewardBean.getGold());
                    showRewardDialog(rewardBean);
                } else {
                    queryInfo(false);
                    showAccelerateSuccessDialog();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LoadingUtil.dismiss();
            }
        });
    }

    public ChallengeViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Handles the reward button, the help icons, the today-gold area and the pass bar.
     */
    @OnClick({R.id.btn_walk_reward, R.id.tv_ask, R.id.iv_ask, R.id.vg_today_gold, R.id.rl_pass}) void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_walk_reward:
                StatisticsHelper.sendStatisticsByPosition("challenge_event", "领取奖励点击");
                ChallengeInfoResponse info = challengeInfo;
                // With no response yet, a tap only starts a silent query, so the button can act on
                // the next tap.
                if (info == null) {
                    queryInfo(false);
                    return;
                }

                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(this, "挑战");
                    return;
                }

                // Button type 1 claims the step reward; any other type takes the same path as a
                // gold bubble tapped during its countdown.
                if (info.getButton() == 1) {//领取奖励按钮
                    requestReward(1);//领取金币
                } else {
                    clickInCountdown();
                }
                break;
            case R.id.iv_ask:
            case R.id.tv_ask:
                AdPromptDialog dialog = new AdPromptDialog(this);
                dialog.setTitleText("如何赚钱");
                String strContent = "1.每日完成指定挑战步数，即可获得金币奖励。\n" + "2.完成步数后请点击领取金币按钮，否则可能失效。\n" + "3.每日都会重置步数，经常登陆%s可以使数据更加准确哦~";
                // The app name fills the %s in the third help line.
                dialog.setContent(String.format(strContent, getString(R.string.i_app_name)));
                dialog.setConfirmText("我知道了");
                dialog.loadAd(ChallengeActivity.this);
                dialog.show();
                break;
            case R.id.vg_today_gold:
                // The income details screen requires login; otherwise the login screen opens with
                // a source label.
                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(this, "挑战");
                    return;
                }

                Intent intent = new Intent(ChallengeActivity.this, IncomeDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pass:
                // Opens the pass rule screen by router path, not by class.
                ARouter.getInstance().build("/app/pass/rule/detail").navigation();
                break;
            default:
                break;
        }
    }

    public void updateAsk(int currentStep) {
        // The threshold is 1000 steps. At 999 the icon is fully visible and tapping the counter
        // opens the sync tip; at 1000 the icon becomes transparent and the click listener is
        // removed. Alpha 0 keeps the icon's space in the layout.
        if (currentStep < 1000) {
            ivWalkAsk.setAlpha(1f);
            vgWalkNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsHelper.sendStatisticsByPosition("challenge_event", "步数问号点击");
                    new CommonDialog(ChallengeActivity.this, R.layout.dialog_walk_sync_tip).show();
                }
            });
        } else {
            ivWalkAsk.setAlpha(0f);
            vgWalkNum.setOnClickListener(null);
        }
    }

    @Override
    public void updateUi(int stepsCount) {//StepCallback通过接口回调的方法
        // Called by the step service after registerCallback; it updates the count and the sync
        // hint together.
        tvTodayWalk.setText(String.valueOf(stepsCount));//获取当前的步数 立即显示到页面上去
        updateAsk(stepsCount);
    }

    /**
     * Returns 0 until the service has connected, and also when binding failed.
     */
    private int getCurrentStepCount() {
        if (stepService != null) {
            return stepService.getStepCount();
        }

        return 0;
    }

    @Override
    protected void onRelease() {
        super.onRelease();

        // Pairs with registerGuideReceiver in onCreate.
        guideHelper.unregisterGuideReceiver();

        // Unregisters once the service connected, and unbinds whenever binding succeeded.
        if (stepService != null) {
            stepService.unregisterCallback(this); // 注销步数监听回调
        }
        // The unbind uses the application context, the same one used to bind in bindStepService.
        if (stepService != null || isServiceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the activity is stopped but not finishing, the timer keeps running; onDestroy
        // cancels it in every case.
        if (countDownTimer != null && isFinishing()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate. The empty onToChallengeEvent handler matters because
        // EventBus rejects registering a class with no @Subscribe methods.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
