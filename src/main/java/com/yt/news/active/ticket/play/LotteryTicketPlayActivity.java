/*
 * Shows one lottery session: its prize, its draw time or remaining places, participant avatars,
 * the user's tickets, a next-period preview and the last-period result. It also leads the user
 * through reward videos, each of which earns a ticket. Session data arrives through intent extras,
 * and details are fetched by TicketPresenter and delivered through LotteryTicketPlayViewModel
 * LiveData, whose observer re-renders every section on each result. A finished video makes the
 * presenter request a ticket; the ticket observer then shows the ticket dialog and fetches details
 * again, so each video ends in a full refresh. One CountDownTimer is shared by the action button
 * and the countdown layout, and the firstEnter flag, kept across recreation, decides whether
 * opening shows a video at once, a free-ticket dialog, or neither.
 */
package com.yt.news.active.ticket.play;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.google.zxing.WriterException;
import com.google.zxing.encode.QRCodeEncoder;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.ticket.LotteryTicketDetailsResponse;
import com.yt.news.active.ticket.LotteryTicketResponse;
import com.yt.news.active.ticket.LotteryTicketRuleActivity;
import com.yt.news.active.ticket.LuckBagHelper;
import com.yt.news.active.ticket.TicketInfoResponse;
import com.yt.news.active.ticket.TicketNumberContainerLayout;
import com.yt.news.active.ticket.TicketNumberView;
import com.yt.news.active.ticket.details.LotteryTicketDetailsActivity;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.stack.ActivityStack;
import com.yt.news.webview.MyWebview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Description: 抽奖详情页
 */
public class LotteryTicketPlayActivity extends BaseCompatActivity {

    /**
     * Bundle key under which firstEnter survives recreation, so a rotation does not replay the
     * first-entry video or dialog.
     */
    public static final String KEY_FIRST_ENTER = "key_first_enter";

    /**
     * Intent extra holding ENTER_TYPE_BLANK or ENTER_TYPE_BUTTON; when it is absent the entry
     * counts as blank.
     */
    public static String EXTRA_ENTER_TYPE = "EXTRA_ENTER_TYPE";
    /**
     * Required intent extra with the session Parcelable; onStart and most handlers read the
     * session without a null check.
     */
    public static String EXTRA_SESSION_INFO = "EXTRA_SESSION_INFO";
    /**
     * Optional extra for a second session; the same key carries that session back to the caller
     * when the user chooses it.
     */
    public static String EXTRA_OTHER_SESSION_INFO = "EXTRA_OTHER_SESSION_INFO";

    /**
     * 入口类型：空白区域
     */
    public static int ENTER_TYPE_BLANK = 0;

    /**
     * 入口类型：按钮
     */
    public static int ENTER_TYPE_BUTTON = 1;

    @BindView(R.id.btn_head_left)
    View btnHeadLeft;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_draw_time)
    TextView tvDrawTime;
    @BindView(R.id.tv_game_info)
    TextView tvGameInfo;
    @BindView(R.id.rv_avatar)
    RecyclerView rvAvatar;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.vg_play_action)
    ViewGroup vgPlayAction;
    @BindView(R.id.tv_play_action)
    TextView tvPlayAction;
    @BindView(R.id.tv_play_tip)
    TextView tvPlayTip;
    @BindView(R.id.tv_next_period_reward)
    TextView tvNextPeriodReward;
    @BindView(R.id.tv_next_period_time)
    TextView tvNextPeriodTime;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_count_down_tips)
    TextView tvCountDownTips;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.count_down_layout)
    CountDownLayout countDownLayout;
    @BindView(R.id.iv_next_period_reward)
    ImageView ivNextPeriodReward;
    @BindView(R.id.tv_next_period_pre)
    TextView tvNextPeriodPre;
    @BindView(R.id.tv_last_draw_status)
    TextView tvLastDrawStatus;
    @BindView(R.id.tv_last_draw_info)
    TextView tvLastDrawInfo;
    @BindView(R.id.iv_last_lucky_bag)
    ImageView ivLastLuckyBag;
    @BindView(R.id.vg_my_ticket)
    ViewGroup vgMyTicket;
    @BindView(R.id.vg_ticket_container)
    TicketNumberContainerLayout vgTicketContainer;
    @BindView(R.id.vg_last_session_info)
    ViewGroup vgLastSessionInfo;

    /**
     * 入口类型
     */
    private int enterType;

    /**
     * 首次进入
     */
    private boolean firstEnter = true;

    /**
     * The only live timer; each new countdown cancels it first, and releaseResources cancels it so
     * onFinish cannot query details after teardown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Listener of the current timer, kept so the next startCountDown can keep feeding it ticks.
     */
    private CountDownTimeListener countDownListener;
    private BaseQuickAdapter<LotteryTicketDetailsResponse.ListBean, BaseViewHolder> avatarAdapter;
    private ShareDialog shareDialog;
    private Gloading.Holder loadingHolder;
    private LotteryTicketPlayViewModel viewModel;
    /**
     * Session from the caller; its id keys every details and ticket request, and the title, prize
     * name and icon, draw time and reward count are read only from it, not from fetched details.
     */
    private LotteryTicketResponse.DrawSessionInfo session;
    /**
     * Session offered once the user holds the maximum tickets here; null when the caller passed
     * none.
     */
    private LotteryTicketResponse.DrawSessionInfo otherSession;
    /**
     * Value of the "from" extra; only "farm" turns on the farm notice.
     */
    private String source;

    /**
     * Animation handed back by FarmActiveHelper, held only so releaseResources can cancel it.
     */
    private AnimatorSet shareAnimator;
    /**
     * Created lazily by getTicketDialog and reused for every ticket result.
     */
    AdPromptDialog ticketDialog;

    /**
     * Order matters here: loadingHolder must exist before initViewModel because TicketPresenter
     * receives it, and firstEnter is restored before anything reads it. The retry lambda touches
     * ticketPresenter only when it is invoked later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            firstEnter = savedInstanceState.getBoolean(KEY_FIRST_ENTER);
        }
        setContentView(R.layout.activity_lottery_ticket_play);

        // Wraps the activity in a loading and error state holder whose retry re-fetches details
        // for the same session.
        loadingHolder = Gloading.getDefault().wrap(this).withRetry(this::reloadDetails);

        Glide.with(this).load(R.mipmap.activity_ttl_bg2).into(ivTopBg);
        initStatusBar();
        initAvatarList();

        enterType = getIntent().getIntExtra(EXTRA_ENTER_TYPE, ENTER_TYPE_BLANK);
        session = getIntent().getParcelableExtra(EXTRA_SESSION_INFO);
        otherSession = getIntent().getParcelableExtra(EXTRA_OTHER_SESSION_INFO);
        initViewModel();
        source = getIntent().getStringExtra("from");
        showFarmNotice();
    }

    /**
     * Retry action for the loading holder; it relies on initViewModel having already created
     * ticketPresenter.
     */
    private void reloadDetails() {
        ticketPresenter.queryDetails(session.getId());
    }

    /**
     * Runs only when the activity was opened with "from" equal to "farm". It registers the
     * activity in ActivityStack and lets FarmActiveHelper bind its notice to the content view. It
     * is called again after every granted ticket, so the notice is fetched again each time.
     */
    private void showFarmNotice() {
        if (TextUtils.isEmpty(source) == false && source.equals("farm")) {
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmActiveNoticeInfo(this, "DrawXGLog", new BaseViewHolder(contentView), new FarmActiveHelper.AnimListener() {
                @Override
                public void onAnim(AnimatorSet animatorSet) {
                    shareAnimator = animatorSet;
                }
            });
        }
    }

    /**
     * Runs on every return to the foreground, including after a reward video closes. The video
     * opens at once only on the first button entry to an open session (status 0) that still has
     * room for tickets; for example, ticketNum 1 with maxTicketNum 3 qualifies. Clearing
     * firstEnter stops the video repeating and also keeps the next details result from opening the
     * free-ticket dialog. Every other start just refreshes details.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (session.getSessionStatus() == 0 // 未结束
                && firstEnter // 首次进入
                && enterType == ENTER_TYPE_BUTTON // 按钮点进来的
                && session.getTicketNum() < session.getMaxTicketNum() // 未达到最大参与值
                ) {
            // 未参与进来，所以需要展示激励视频领彩票
            showRewardVideo();
            firstEnter = false;
        } else {
            ticketPresenter.queryDetails(session.getId());
        }
    }

    /**
     * Seven-column grid of participant avatars; every image loads through one RequestManager whose
     * default options round the corners by 15 dp.
     */
    private void initAvatarList() {
        rvAvatar.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(displayUtils.getDPsize(15)));
        RequestManager requestManager = Glide.with(this).applyDefaultRequestOptions(options);
        avatarAdapter = new BaseQuickAdapter<LotteryTicketDetailsResponse.ListBean, BaseViewHolder>(R.layout.item_lottery_ticket_avatar) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, LotteryTicketDetailsResponse.ListBean item) {
                loadAvatar(helper, item);
            }

            protected void loadAvatar(@NonNull BaseViewHolder helper, LotteryTicketDetailsResponse.ListBean item) {
                // A recycled row may still have a pending load from an earlier item, so the
                // request is cleared before the default head is set as background; without the
                // clear, an old avatar could land in this row.
                if (TextUtils.isEmpty(item.getAvatar())) {
                    requestManager.clear((ImageView) helper.getView(R.id.iv_avatar));
                    helper.setBackgroundRes(R.id.iv_avatar, R.mipmap.public_pic_default_head);
                } else {
                    requestManager.load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
                }
            }
        };
        rvAvatar.setAdapter(avatarAdapter);
    }

    /**
     * Makes the status bar transparent, sets its text-colour flag to false and lets content draw
     * under it, so the back button is pushed down by the status bar height to stay clear of the
     * bar.
     */
    private void initStatusBar() {
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setWindowStatusBarTextColor(this, false);
        contentView.setFitsSystemWindows(false);
        BitmapUtils.setMarginTop(btnHeadLeft, CommonUtil.getStatusBarHeight());
    }

    /**
     * Assigned in initViewModel; every details or ticket request goes through it, so nothing may
     * query before onCreate reaches that call.
     */
    private TicketPresenter ticketPresenter;

    /**
     * ViewModelProviders keeps the view model across recreation. Two observers drive the screen:
     * the details observer re-renders every section, and the ticket observer reacts to a newly
     * granted ticket.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LotteryTicketPlayViewModel.class);
        ticketPresenter = new TicketPresenter(viewModel, loadingHolder);
        viewModel.getLotteryTicketDetailsLiveData().observe(this, new Observer<LotteryTicketDetailsResponse>() {
            @Override
            public void onChanged(@Nullable LotteryTicketDetailsResponse response) {
                // Only the first details result after a fresh entry may open the free-ticket
                // dialog; the flag is cleared right after, and it is already false if onStart took
                // the video route.
                if (firstEnter) {
                    onDetailsLoaded(response);
                    firstEnter = false;
                }
                updateDetails(response);
                updateNextPeriod(response);
                updateLastPeriod(response);

                // The "new" mark follows the intent session's status 2, not the status in the
                // fetched details.
                if (session.getSessionStatus() == 2) {
                    tvMark.setText("新");
                    tvMark.setVisibility(View.VISIBLE);
                } else {
                    tvMark.setVisibility(View.GONE);
                }
            }

        });

        viewModel.getTicketInfoLiveData().observe(this, new Observer<TicketInfoResponse>() {
            @Override
            public void onChanged(@Nullable TicketInfoResponse response) {
                // A granted ticket shows the ticket dialog, reruns the farm notice and refreshes
                // details, so the button and ticket list pick up the new count.
                showTicketDialog(response);
                showFarmNotice();
                ticketPresenter.queryDetails(session.getId());
            }

        });
    }

    /**
     * Returns the same dialog on every call, so the views and listeners that showTicketDialog sets
     * persist between calls and are overwritten each time.
     */
    private AdPromptDialog getTicketDialog() {
        if (ticketDialog == null) {
            ticketDialog = new AdPromptDialog(this, R.layout.dialog_lottery_ticket_new);
        }
        return ticketDialog;
    }

    private void showTicketDialog(TicketInfoResponse ticketInfoResponse) {
        final AdPromptDialog ticketDialog = getTicketDialog();
        // 状态
        TicketNumberView ticket = ticketDialog.getRootView().findViewById(R.id.ticket_number_view);
        ticket.refrestStatus(0);
        ticket.setTicketNum(ticketInfoResponse.getCode());

        // 说明
        Calendar nextDate = Calendar.getInstance();
        // From 22:00 onward the draw date shown is the next day: at 22:15 on the 5th the text
        // shows the 6th, while at 21:59 it shows the 5th. The time of day comes from
        // session.getDrawTime().
        if (nextDate.get(Calendar.HOUR_OF_DAY) >= 22) {
            nextDate.add(Calendar.DAY_OF_YEAR, 1);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

        // drawType 1 draws once the session fills, so no date is shown.
        if (session.getDrawType() == 1) {
            ticketDialog.setContent("人满即开奖");
        } else {
            ticketDialog.setContent(String.format("开奖时间：%s%s", sdf.format(nextDate.getTime()), session.getDrawTime()));
        }

        final TextView doubleView = ticketDialog.getRootView().findViewById(R.id.tv_double);
        // Below the maximum, the badge and button show the next multiplier, ticketNum + 1. With 2
        // tickets of a maximum of 3 they read x3 and 翻3倍, and confirming plays another video. At
        // the maximum the button offers sharing instead, and the badge animation is cleared.
        if (ticketInfoResponse.getTicketNum() < session.getMaxTicketNum()) {
            doubleView.setVisibility(View.VISIBLE);
            doubleView.setText(String.format("x%s", ticketInfoResponse.getTicketNum() + 1));
            ticketDialog.setConfirmText(String.format("中奖概率翻%s倍", ticketInfoResponse.getTicketNum() + 1));
            ticketDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-奖券弹窗-翻倍点击", session.getTitle()));
                    showRewardVideo();
                    return true;
                }
            });
            BitmapUtils.addMutileAnimation(doubleView);
        } else {
            // 显示分享
            ticketDialog.setConfirmText("告诉朋友");
            ticketDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-奖券弹窗-分享点击", session.getTitle()));
                    // The ticket dialog's dismiss listener moves to the share dialog and is
                    // removed from the ticket dialog, so it fires once, when sharing ends, rather
                    // than when the ticket dialog closes.
                    showShareDialog(ticketDialog.getOnDismissListener());
                    ticketDialog.setOnDismissListener(null);
                    return false;
                }
            });
            doubleView.setVisibility(View.GONE);
            doubleView.clearAnimation();
        }
        ticketDialog.show();
    }

    /**
     * Offers the free-ticket dialog only for blank-area entries to an open session that the
     * session marks as a first visit; button entries got a video in onStart instead.
     */
    private void onDetailsLoaded(LotteryTicketDetailsResponse details) {
        // 首次进入，领取免费奖券
        if (session.isFirstEnter() == true
                && enterType == ENTER_TYPE_BLANK
                && session.getSessionStatus() == 0) {
            showFirstEnterDialog();
        }
    }

    /**
     * 展示
     */
    private void showFirstEnterDialog() {
        final AdPromptDialog firstEnterDialog = new AdPromptDialog(this, R.layout.dialog_lottery_ticket_first_enter);
        firstEnterDialog.setTitleText(String.format("获得%d次免费抽奖机会", session.getMaxTicketNum()));
        firstEnterDialog.setContent(String.format("立即抽取%s，参与必得福袋", session.getPrizeName()));

        ImageView ivIcon = firstEnterDialog.getRootView().findViewById(R.id.iv_prize_icon);
        Glide.with(this).load(session.getPrizeIcon()).into(ivIcon);

        // Confirming plays a reward video, and a completed one then requests a ticket through
        // showRewardVideo.
        firstEnterDialog.setOnConfirmClickListener(dialog -> onFirstEnterConfirm(dialog));
        firstEnterDialog.show();
    }

    private boolean onFirstEnterConfirm(Dialog dialog) {
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-首次进入弹窗-参与抽奖点击", session.getTitle()));
        // 点击展示激励视频
        showRewardVideo();
        return false;
    }

    /**
     * Cancelling the old timer first matters: startCountDown carries forward the listener of a
     * still-running timer, so without this reset, listeners from an earlier result would keep
     * receiving ticks.
     */
    private void updateDetails(LotteryTicketDetailsResponse details) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updatePrizeInfo(details);
        // updatePlayAction may start a timer for the button label. A timed session then starts
        // another one below, which cancels the first and carries its listener forward, so a single
        // timer feeds both the button and the countdown layout.
        updatePlayAction(details);
        tvGameInfo.setText(String.format("已有%s人参与，共发%s张奖券", details.getPeople(), details.getMaxNum()));
        avatarAdapter.setNewData(details.getList());

        // drawType 0 is a daily timed draw shown as hours, minutes and seconds. Any other type
        // counts remaining places instead, unless status 1 says the session is full and waiting
        // for the draw.
        if (details.getDrawType() == 0) {
            // 显示倒计时
            countDownLayout.setVisibility(View.VISIBLE);
            countDownLayout.switchToTime();
            startCountDown(details, (String hour, String minutes, String seconds) -> {
                countDownLayout.setTimeCountDown(hour, minutes, seconds);
            });
        } else {
            if (details.getSessionStatus() == 1) {
                // 等待开奖
                countDownLayout.setVisibility(View.GONE);
                tvCountDownTips.setText("本期参与人数已满 等待开奖");
            } else {
                countDownLayout.setVisibility(View.VISIBLE);
                // 倒计时
                countDownLayout.switchToPerson((int) Math.log10(details.getTotalPerson()) + 1);
                tvCountDownTips.setText("本期参与名额仅剩");
                countDownLayout.setPersonCountDown(details.getTotalPerson() - details.getPeople());
            }
        }
    }

    /**
     * 跟新奖项信息
     */
    private void updatePrizeInfo(LotteryTicketDetailsResponse details) {
        // prizeType 0 is a coin reward, so the amount comes from the session's reward count and
        // the gold icon is shown; any other type shows the prize name from details.
        if (details.getPrizeType() == 0) {
            tvReward.setText(String.valueOf(session.getRewardCount()));
            ivGold.setVisibility(View.VISIBLE);
            tvTips.setText("每注中奖奖金");
        } else {
            tvReward.setText(details.getPrizeName());
            ivGold.setVisibility(View.GONE);
            tvTips.setText("每注中奖奖品");
        }

        if (details.getDrawType() == 0) {
            tvDrawTime.setText(String.format("每天%s开奖，限%s份", session.getDrawTime(), details.getLimit()));
        } else {
            tvDrawTime.setText(String.format("仅限%s人参与，人满立即开奖，共%s份奖品", details.getTotalPerson(), details.getLimit()));
        }
        tvPeriod.setText(String.format("第%s期", session.getPeriodNum()));

        /**
         * 我的票展示
         */
        if (details.getTicketNum() > 0 && details.getUser_list() != null) {
            vgMyTicket.setVisibility(View.VISIBLE);
            vgTicketContainer.refreshTicket(details.getUser_list());
        } else {
            vgMyTicket.setVisibility(View.GONE);
        }

    }

    /**
     * 开始倒计时
     */
    private void startCountDown(LotteryTicketDetailsResponse details, CountDownTimeListener listener) {
        // If a timer is still running, its listener is kept and called on each tick before the new
        // one, so two views can share one timer. Only one earlier listener is carried, never a
        // longer chain.
        final CountDownTimeListener previous = countDownTimer != null ? countDownListener : null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownListener = listener;
        // The countdown is in seconds and its sign is dropped, so both -90 and 90 give a 90000 ms
        // timer that ticks every second.
        countDownTimer = new CountDownTimer(Math.abs(details.getCountdown()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits remaining time into zero-padded fields: 3725000 ms gives 3725 s, which
                // becomes 01 hours, 02 minutes and 05 seconds. Hours are not capped at 24.
                int seconds = (int) (millisUntilFinished / 1000);
                String hour = String.format("%02d", seconds / 3600);
                String minutes = String.format("%02d", (seconds / 60) % 60);
                String seconds1 = String.format("%02d", seconds % 60);
                if (previous != null) {
                    previous.onCountDownTime(hour, minutes, seconds1);
                }
                listener.onCountDownTime(hour, minutes, seconds1);
            }

            @Override
            public void onFinish() {
                // Reaching zero re-fetches details, and their observer rebuilds the screen and
                // starts a new timer if one is needed.
                ticketPresenter.queryDetails(session.getId());
            }
        };
        countDownTimer.start();
    }

    /**
     * The button is re-enabled and re-animated on every update because an earlier result may have
     * disabled it; each branch then sets its own label, background, tip and click handler.
     */
    private void updatePlayAction(LotteryTicketDetailsResponse details) {
        vgPlayAction.setEnabled(true);
        startPlayButtonScale();
        // Status 1 (drawing) and status 2 (about to start) disable the button and turn its label
        // into a countdown. The animation is cleared, and any earlier click listener stays
        // attached but does not fire while the view is disabled.
        if (details.getSessionStatus() == 1 || details.getSessionStatus() == 2) {
            // 开奖中或即将开始，按钮不可点
            vgPlayAction.setBackgroundResource(R.mipmap.tianle_btn_yuan_4);
            vgPlayAction.setEnabled(false);
            startCountDown(details, new CountDownTimeListener() {
                @Override
                public void onCountDownTime(String hour, String minutes, String seconds) {
                    String text = details.getSessionStatus() == 1 ? "正在开奖中..." : "即将开始";
                    tvPlayAction.setText(String.format("%s\n%s:%s:%s", text, hour, minutes, seconds));
                }
            });
            vgPlayAction.clearAnimation();
        } else if (details.getTicketNum() == 0) {
            // 还没有参与，跳转抽奖
            tvPlayAction.setText("免费抽奖");
            vgPlayAction.setBackgroundResource(R.mipmap.tianle_btn_yuan_1);
            vgPlayAction.setOnClickListener(this::onFreeDrawClick);
            tvPlayTip.setText("观看视频即可获得奖券");
        } else if (details.getTicketNum() < details.getMaxTicketNum()) {
            // 已经参与，可以看激励视频翻倍
            tvPlayAction.setText(String.format("中奖概率\n翻%s倍", details.getTicketNum() + 1));
            // The label shows ticketNum + 1, so holding 1 ticket reads 翻2倍.
            vgPlayAction.setBackgroundResource(R.mipmap.tianle_btn_yuan_1);
            vgPlayAction.setOnClickListener(this::onRewardRateClick);
            tvPlayTip.setText(String.format("每期最多可获得%s张奖券", details.getMaxTicketNum()));
        } else {
            // At the maximum, the user is sent to the other session only if it exists, is open
            // (status 0) and has no tickets yet; every other case falls back to sharing.
            if (otherSession == null || otherSession.getTicketNum() != 0 || otherSession.getSessionStatus() != 0) {
                // 没有其他场次，或其他场次已参与或未开放，点击分享
                tvPlayAction.setText("分享给朋友");
                vgPlayAction.setOnClickListener(this::onShareClick);
                vgPlayAction.setBackgroundResource(R.mipmap.tianle_btn_yuan_3);
                tvPlayTip.setText("即将开奖 记得回来查看哦");
            } else {
                // 其他场还未参与，点击去参与
                SpannableStringBuilder spanSb = new SpannableStringBuilder();
                spanSb.append("去其他场看看\n");
                String text = String.format("已获得%s张奖券", details.getMaxTicketNum());
                SpannableString stv = new SpannableString(text);
                // A span over the whole count text sizes the second line, the ticket count, to 14
                // dp, while the first line keeps the view's own size.
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(14));
                stv.setSpan(size, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanSb.append(stv);
                tvPlayAction.setText(spanSb);
                vgPlayAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖页按钮-其他场次-点击", session.getTitle()));
                        // 点击了其他场
                        Intent data = new Intent();
                        data.putExtra(LotteryTicketPlayActivity.EXTRA_OTHER_SESSION_INFO, otherSession);
                        // Returns the other session to the caller as RESULT_OK data and finishes;
                        // opening that session is left to the caller.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
                vgPlayAction.setBackgroundResource(R.mipmap.tianle_btn_yuan_2);
                tvPlayTip.setText("即将开奖 记得回来查看哦");
            }

        }
    }

    /**
     * Each of the three button handlers logs a click event tagged with the session title, then
     * plays a video or opens sharing.
     */
    private void onFreeDrawClick(View v) {
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖页按钮-免费抽奖-点击", session.getTitle()));
        showRewardVideo();
    }

    private void onRewardRateClick(View v) {
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖页按钮-中奖概率翻倍-点击", session.getTitle()));
        showRewardVideo();
    }

    private void onShareClick(View v) {
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖页按钮-分享-点击", session.getTitle()));
        shareLottery();
    }

    /**
     * 开始按钮缩放动画
     */
    private void startPlayButtonScale() {
        // A hardware layer lets the repeating scale animation transform the cached layer instead
        // of redrawing the button's content every frame.
        vgPlayAction.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        BitmapUtils.addScaleAnimation(vgPlayAction, 0.95f, 1.1f);
    }

    /**
     * 下一期奖励
     */
    private void updateNextPeriod(LotteryTicketDetailsResponse details) {
        // The next-period icon reuses the current session's prize icon; only the period number,
        // reward and start time come from details.
        Glide.with(this).load(session.getPrizeIcon()).into(ivNextPeriodReward);
        tvNextPeriodPre.setText(String.format("第%s期预告", details.getNextPeriodNum()));
        tvNextPeriodReward.setText(String.format("奖励：%s", details.getNextReward()));
        tvNextPeriodTime.setText(String.format("时间：%s", details.getNextStart()));
    }

    /**
     * 上一期概览
     */
    private void updateLastPeriod(LotteryTicketDetailsResponse details) {
        // With no last period the section is hidden. Otherwise it shows the result, and a tap
        // opens either the details screen or the luck bag.
        final LotteryTicketDetailsResponse.LastPeriodInfo last = details.getLast();
        if (last == null) {
            vgLastSessionInfo.setVisibility(View.GONE);
            return;
        }
        vgLastSessionInfo.setVisibility(View.VISIBLE);
        String result = "未中奖";
        if (last.getStatus() == 1) {
            // Win status 1 wraps the text in a red font tag for Html.fromHtml, giving 第12期
            // followed by 已中 and the prize name in red; any other status reads 未中奖.
            result = String.format("<font color='#FF1530'>已中%s</font>", session.getPrizeName());
        }
        String prePart = String.format("第%s期", last.getPeriodNum());
        tvLastDrawInfo.setText(Html.fromHtml(String.format("%s%s", prePart, result)));
        // isIs_f_gold true hides the bag icon and links to details; false shows the bag and opens
        // it on tap.
        ivLastLuckyBag.setVisibility(last.isIs_f_gold() ? View.GONE : View.VISIBLE);
        tvLastDrawStatus.setText(last.isIs_f_gold() ? "查看详情" : "点击去领福袋");
        vgLastSessionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (last.isIs_f_gold()) {
                    // 跳转详情
                    Intent itt = new Intent(LotteryTicketPlayActivity.this, LotteryTicketDetailsActivity.class);
                    itt.putExtra("EXTRA_ID", last.getId());
                    itt.putExtra("EXTRA_STATUS", last.getStatus());
                    startActivity(itt);
                } else {
                    // 跳到抽福袋条目
                    openLuckBag();
                }
            }
        });
    }

    /**
     * Prefers the action details from the latest fetched details, and falls back to the session's
     * own until the first fetch arrives.
     */
    private VideoBean currentActionDetails() {
        LotteryTicketDetailsResponse details = viewModel.getLotteryTicketDetailsLiveData().getValue();
        if (details != null) {
            return details.getActionDetails();
        }
        return session.getActionDetails();
    }

    /**
     * 抽奖详情页的激励视频展示
     */
    private void showRewardVideo() {
        // Every route to a ticket passes through here; the bean and its details must be non-null,
        // since neither is checked.
        VideoBean bean = currentActionDetails();
        VideoBean.DetailsBean details = bean.getDetails();
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(details.getSlotId(), bean.getFrom());
        params.setTipLayoutId(R.layout.toast_count_down_lottery_ticket);
        params.setTipText("看完视频即可获得奖券哦");
        params.setSort(bean.getSort());
        MyWebview.RewardGuideTips guideTips = new MyWebview.RewardGuideTips();
        guideTips.getRewardGuideNeedClick().setFirstGuide("点击按钮 完成后必得奖券");
        guideTips.getRewardGuideNeedClick().setThirdGuide("返回领取奖券");
        guideTips.getRewardGuideNotClick().setThirdGuide("返回领取奖券");
        ActionDetailsHandler.getInstance().handleActionDetails(LotteryTicketPlayActivity.this, bean, params, guideTips,
                new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int distance) {
                        // 完成了激励视频
                        ticketPresenter.getLotteryTicket(session.getId());
                        return false;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        showRewardFailureDialog(code, msg);
                    }
                }
                );
    }

    private void showRewardFailureDialog(int code, String msg) {
        // Reuses the ticket dialog layout with a masked number and hidden status to invite another
        // try. Code 3 gets a fixed prompt to watch to the end, and any other code shows the
        // message passed with the failure.
        AdPromptDialog failureDialog = new AdPromptDialog(this, R.layout.dialog_lottery_ticket_new);
        // 状态
        TicketNumberView ticket = failureDialog.getRootView().findViewById(R.id.ticket_number_view);
        ticket.refrestStatus(0);
        ticket.getTvStatus().setVisibility(View.GONE);
        ticket.setTicketNum("？？？？？？");

        failureDialog.setConfirmText("免费抽奖");
        failureDialog.setTitleText("大奖离你不远啦！");
        String contentTip = code == 3 ? "看完视频才能获得奖券，重新试试吧~" : msg;
        failureDialog.setContent(contentTip);
        failureDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                showRewardVideo();
                return false;
            }
        });
        failureDialog.show();
    }

    /**
     * 分享
     */
    private void showShareDialog(DialogInterface.OnDismissListener dismissListener) {
        // The share dialog is built once and reused; only its dismiss listener changes from call
        // to call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.layout.share_red_envelope_dialog);
            shareDialog.init(new Runnable() {
                @Override
                public void run() {
                    // 生成分享内容
                    ViewGroup layout = (ViewGroup) LayoutInflater.from(LotteryTicketPlayActivity.this).inflate(R.layout.layout_lottery_ticket_share, null);
                    ImageView ivInvite = layout.findViewById(R.id.iv_invite);
                    ImageView ivBg = layout.findViewById(R.id.iv_bg);

                    Bitmap bgBitmap = BitmapUtils.decodeResourceLowMemory(getResources(), R.mipmap.tianle_share_bg);
                    ivBg.setImageBitmap(bgBitmap);
                    try {
                        Bitmap msgBitmap = QRCodeEncoder.getInstance(AppContext.getInstance().getContext(), "http://app.example/share.html?id=" + User.getUserId()).encodeAsBitmap();
                        int qrWidth = com.luozm.captcha.g.dp2px(LotteryTicketPlayActivity.this, 48 + 32);
                        int qrHeight = com.luozm.captcha.g.dp2px(LotteryTicketPlayActivity.this, 48 + 32);
                        msgBitmap = Bitmap.createScaledBitmap(msgBitmap, qrWidth, qrHeight, false);
                        ivInvite.setImageBitmap(msgBitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                    User.getInstance();

                    Bitmap inviteBitmap = BitmapUtils.view2Bitmap(LotteryTicketPlayActivity.this, layout, 360, 640);

                    File file = BitmapUtils.saveBitmapToFile(LotteryTicketPlayActivity.this, inviteBitmap, "showShareDialog.png");
                    shareDialog.setOnShareListener(new ShareDialog.ShareDialogListener() {
                        @Override
                        public void onShareSuccess(ShareDialog dialog) {

                        }

                        @Override
                        public void onShareFailure(ShareDialog dialog) {}

                        @Override
                        public void onShareCancel() {
                            ToastUtils.showLongMsg("分享取消");
                        }
                    });
                    shareDialog.setShareBitmap(inviteBitmap);
                    shareDialog.setShareFile(file);
                }
            });
        }
        // A null argument clears any listener left by an earlier hand-over from the ticket dialog,
        // so plain shares do not run it.
        shareDialog.setOnDismissListener(dismissListener);
        shareDialog.show();
    }

    private void shareLottery() {
        showShareDialog(null);
    }

    /**
     * ButterKnife routes the back arrow, share icon and rule link here. The back arrow goes
     * through onBackPressed, so the retention dialogs still apply.
     */
    @OnClick({R.id.btn_head_left, R.id.iv_share, R.id.tv_draw_rule})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
            case R.id.iv_share:
                // 分享
                StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s分享点击", session.getTitle()));
                shareLottery();
                break;
            case R.id.tv_draw_rule:
                // 抽奖规则
                StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s中奖攻略点击", session.getTitle()));
                startActivity(new Intent(this, LotteryTicketRuleActivity.class));
                break;
        }
    }

    /**
     * Retention dialog for users who have not joined: confirm plays a reward video, and cancel
     * closes the dialog and finishes. Coin prizes (prizeType 0) get generic coin text; others name
     * the prize.
     */
    private void showExitDialog() {
        final AdPromptDialog exitDialog = new AdPromptDialog(this, R.layout.dialog_lottery_ticket_exit);
        exitDialog.setTitleText(String.format("您有%s待领取", session.getPrizeName()));
        if (session.getPrizeType() == 0) {
            exitDialog.setContent("马上参与，有机会领大量金币哦");
        } else {
            exitDialog.setContent(String.format("马上参与，有机会领%s", session.getPrizeName()));
        }
        exitDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                showRewardVideo();
                StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖挽留弹窗-点击", session.getTitle()));
                return false;
            }
        });

        View btnCancel = exitDialog.getRootView().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        ImageView ivPrizeIcon = exitDialog.getRootView().findViewById(R.id.iv_prize_icon);
        Glide.with(this).load(session.getPrizeIcon()).into(ivPrizeIcon);
        exitDialog.show();
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-抽奖挽留弹窗-展示", session.getTitle()));
    }

    /**
     * 领福袋挽留
     */
    private void showLuckBagExitDialog(LotteryTicketDetailsResponse.LastPeriodInfo lastPeriodInfo) {
        // Retention dialog for an unclaimed last-period bag: confirm opens the bag, and cancel
        // closes the dialog and finishes.
        final AdPromptDialog exitDialog = new AdPromptDialog(this, R.layout.dialog_lottery_ticket_exit_luck_bg);
        exitDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                openLuckBag();
                StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-福袋挽留弹窗-点击", session.getTitle()));
                return false;
            }
        });

        View btnCancel = exitDialog.getRootView().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-福袋挽留弹窗-展示", session.getTitle()));
    }

    /**
     * 开福袋
     */
    private void openLuckBag() {
        // Needs details whose last period is non-null; both callers reach it only after a last
        // period was present, and without details it does nothing.
        LotteryTicketDetailsResponse details = viewModel.getLotteryTicketDetailsLiveData().getValue();
        if (details != null) {
            LuckBagHelper.openLuckBag(this, details.getLast().getActionDetails(), new IRewardVideoAdapter.SimpleRewardVideoListener() {
                @Override
                public boolean onSuccess(int distance) {
                    ticketPresenter.queryDetails(session.getId());
                    // Success refreshes details and sets RESULT_OK with no extra, unlike the
                    // other-session result, which carries the session.
                    setResult(RESULT_OK);
                    return false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is intercepted in priority order. An open session without tickets gets the join
        // dialog; otherwise an unclaimed last-period bag gets the bag dialog. With no details yet,
        // or nothing pending, the screen closes normally.
        LotteryTicketDetailsResponse details = viewModel.getLotteryTicketDetailsLiveData().getValue();
        if (details != null) {
            LotteryTicketDetailsResponse.LastPeriodInfo lastPeriodInfo = details.getLast();
            if (details.getTicketNum() == 0 && details.getSessionStatus() == 0) {
                // 还未参与，进行挽留
                showExitDialog();
            } else if (lastPeriodInfo != null && !lastPeriodInfo.isIs_f_gold()) {
                // 挽留福袋
                showLuckBagExitDialog(lastPeriodInfo);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_FIRST_ENTER, firstEnter);
        super.onSaveInstanceState(outState);
    }

    /**
     * Teardown hook from the base class; it cancels the shared timer and the farm animation and
     * drops both references.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (shareAnimator != null) {
            shareAnimator.cancel();
            shareAnimator = null;
        }
    }

    /**
     * Receives each tick as zero-padded strings; the hour field can exceed two digits for
     * countdowns longer than 99 hours.
     */
    interface CountDownTimeListener {
        void onCountDownTime(String hour, String minutes, String seconds);
    }


}
