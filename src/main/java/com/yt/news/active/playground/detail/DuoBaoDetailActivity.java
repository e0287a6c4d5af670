/*
 * Shows one round of a copper-coin lucky draw: its prize, its progress, the user's own entry
 * codes, the round's winner and the actions open to the user. onCreate builds a
 * DuoBaoDetailRequester around a DuobaoDetailViewModel, and each server result comes back through
 * a LiveData observer registered in observeViewModel, which either redraws the screen or chains
 * the next request. detailBean holds the last loaded detail, and the click handlers and dialogs
 * read it, so they expect a detail to have arrived first. The copper balance in userCopperNum is
 * adjusted locally after entries and exchanges rather than reloaded. The exchange path carries
 * needCopperNum and partCount from the shortage dialog into the exchange result observer.
 */
package com.yt.news.active.playground.detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.DensityUtil;
import com.example.ace.common.util.ToastUtils;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.exchange.RePasswordDialog;
import com.yt.news.active.exchange.ViewCardDialog;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.playground.SpaceItemDecoration;
import com.yt.news.active.playground.TabFragmentPagerAdapter;
import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.active.playground.exchange.SetExtractDialog;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.event.GoldShortageEvent;
import com.yt.news.event.PartSuccessEvent;
import com.yt.news.stack.ActivityStack;
import com.yt.news.widget.DefaultRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 夺宝详情
 */
@Route(path = "/app/duo/bao/detail")
public class DuoBaoDetailActivity extends BaseCompatActivity {

    /**
     * Entry dialog from the last participate click; kept so the part result observer can dismiss
     * it and showCopperIsNotDalog can reopen it with a shortage message.
     */
    private PartDuoBaoDialog partDialog;
    /**
     * Round id sent with every request; starts as the "key_string" extra and is replaced when the
     * next-round lookup returns a non-zero id.
     */
    private String periodId;
    /**
     * Balance held as a decimal string; it changes only through adjustCopperNum, and an empty
     * value turns off both the shortfall sum and the local adjustments.
     */
    private String userCopperNum;//用户铜板数量
    /**
     * Rounded copper shortfall, at least 100, set by showCopperIsNotDalog and read again by the
     * exchange observer so it credits the same amount it asked for.
     */
    private int needCopperNum;//需要铜板数量

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_issue_num)
    TextView mTvIssueNum;

    @BindView(R.id.iv_avatar)
    ImageView mIvActivityCover;//活动头像
    @BindView(R.id.tv_copper_people_num)
    TextView mTvCopperPeopleNum;//所需铜板人数
    @BindView(R.id.tv_limit_num)
    TextView mTvLimitNum;//限定参与次数
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;//进度条
    @BindView(R.id.tv_has_num)
    TextView mTvHasNum;//文字描述进度

    @BindView(R.id.recycler_view)
    RecyclerView mRvThisPeriodUser;//本期参与用户列表

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_part_status)
    ImageView mIvPartStatus;//中奖状态图片
    @BindView(R.id.tv_part_status)
    TextView mTvPartStatus;//中奖状态文字
    @BindView(R.id.ll_mine_lottey_code)
    LinearLayout mLLMineLotteyCode;//我的奖券号布局
    @BindView(R.id.rl_part_status)
    RelativeLayout mRlPartStatus;//参与只状态布局
    @BindView(R.id.tv_part_num)
    TextView mTvPartNum;//参与次数
    @BindView(R.id.tv_lottery_code)
    TextView mTvLotteryCode;//我的奖券号
    @BindView(R.id.tv_draw_title)
    TextView mTvDrawTitle;

    @BindView(R.id.view_fillpper)
    ViewFlipper mViewFlipper;//中奖提醒
    @BindView(R.id.ll_lun_bo)
    LinearLayout mLlLunbo;//轮播提示
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mDefaultRefreshLayout;

    @BindView(R.id.btn_participate)
    AppCompatButton mBtnPart;//参与夺宝按钮

    @BindView(R.id.iv_this_avatar)
    ImageView mIvThisAvatar;//中奖用户头像
    @BindView(R.id.tv_name)
    TextView mTvWinUserName;//中奖用户名称
    @BindView(R.id.tv_win_user_num)
    TextView mTvWinUserNum;//中奖用户奖券号
    @BindView(R.id.ll_this_win_user)
    LinearLayout mLLThisWinUser;//本期中奖用户布局
    @BindView(R.id.rl_wining)
    RelativeLayout mRlWinging;//中奖状态布局
    @BindView(R.id.view_this)
    View mViewThis;//默认状态
    @BindView(R.id.tv_receive_award)
    TextView mTvReceiveAward;//领取奖励
    @BindView(R.id.tv_reward_has_credit)
    TextView mTvRewardHasCredit;//奖励已经发放至您任务积分

    /**
     * Entry count chosen in the shortage dialog, replayed through requestPart once the copper
     * exchange answers "200".
     */
    private int partCount;
    /**
     * Set only when the user asks to view a card code, so the receive-award-result observer
     * navigates once per request and ignores a value LiveData redelivers to a new observer.
     */
    private boolean cardRequested;
    private List<DetailBean.LunboBean> lunboList;//轮播列表
    /**
     * Lets the flipper receive its child views only on the first detail load, so reloads don't
     * append duplicate items.
     */
    private boolean detailLoaded = false;//详情是否已经加载完成
    private ThisPeriodUserIvAdapter thisPeriodAdapter;
    private DuoBaoDetailRequester requester;
    private Gloading.Holder loadingService;
    private DetailBean detailBean;
    /**
     * Value of the "from" extra; only "farm" turns on the farm notice.
     */
    private String fromPage;//从农场跳转页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duobao_detail);
        periodId = getIntent().getStringExtra("key_string");
        // Built before observeViewModel because the requester receives this holder in its
        // constructor; the retry lambda reads requester only when it runs, by which time it
        // exists.
        loadingService = Gloading.getDefault().wrap(this).withRetry(this::reloadDetail);
        userCopperNum = getIntent().getStringExtra("key_copper_num");
        // Falls back to the cached user balance when the caller passed none.
        if (TextUtils.isEmpty(userCopperNum)) {
            userCopperNum = User.getInstance().getCopperNum();
        }
        initLunboView();
        // Also fires the first detail request, so it must come after the loading holder is built
        // and before any user action.
        observeViewModel();//监听数据
        initRefresh();
        checkFarmSource();
    }

    private void reloadDetail() {
        requester.requestDetailData(periodId);
    }

    private void checkFarmSource() {
        fromPage = getIntent().getStringExtra("from");
        // equals already rejects null, so only an exact "farm" extra registers the activity in
        // ActivityStack and loads the farm notice into the content view; it runs again from the
        // success dialog callback after an entry.
        if (!TextUtils.isEmpty(fromPage) && "farm".equals(fromPage)) {//从农场来
            ActivityStack.getActivity().add(this);
            BaseViewHolder holder = new BaseViewHolder(contentView);
            FarmActiveHelper.getFarmNoticeInfo(this, "AmusementTask", holder);
        }
    }

    /**
     * 初始化轮播
     */
    private void initLunboView() {
        // Alpha 150 out of 255 dims only the banner background, not its text.
        mLlLunbo.getBackground().setAlpha(150);
        mViewFlipper.setAutoStart(true);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Pull-to-refresh reloads the same round; the detail observer turns the spinner off
        // whether or not a bean arrives.
        mDefaultRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requester.requestDetailData(periodId);
            }
        });
    }

    public void setRefresh(boolean isRefresh) {
        mDefaultRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * 监听数据
     */
    private void observeViewModel() {
        // The view model is scoped to this activity, and the requester pushes its results into
        // that model's LiveData, which the observers below consume.
        DuobaoDetailViewModel viewModel = ViewModelProviders.of(this).get(DuobaoDetailViewModel.class);
        requester = new DuoBaoDetailRequester(this, viewModel, loadingService);
        viewModel.getDetalLiveData().observe(this, new Observer<DetailBean>() {
            @Override
            public void onChanged(@Nullable DetailBean bean) {
                // Stored before the null check, so a null result also clears detailBean for the
                // click handlers.
                detailBean = bean;
                setRefresh(false);
                if (bean != null) {
                    // A new pager adapter is built on every load, so the tabs follow the latest
                    // title and past-winner list.
                    initPagerTabs();//切换fragment数据
                    lunboList = bean.getLunbo();
                    if (!detailLoaded) {
                        startLunboFlipper();//开始轮播
                    }
                    detailLoaded = true;
                    Glide.with(DuoBaoDetailActivity.this)
                            .load(bean.getImg())
                            .into(mIvActivityCover);
                    mTvTitle.setText(bean.getTitle());
                    mTvIssueNum.setText("期号：" + bean.getPeriods());
                    mTvCopperPeopleNum.setText(bean.getCopper() + "");
                    mTvLimitNum.setText("限购" + bean.getPeopleNum() + "次");
                    // For a winning user, the progress layer of the bar is replaced by a yellow
                    // 3dp rounded shape wrapped in a horizontal ClipDrawable anchored at START, so
                    // the bar's level still clips its width from the left.
                    if (bean.getUserstatus() == 1) {
                        LayerDrawable progressDrawable = (LayerDrawable) mProgressBar.getProgressDrawable();
                        // 新进度条
                        GradientDrawable drawable = new GradientDrawable();
                        // 填充圆角
                        drawable.setCornerRadius(DensityUtil.dip2px(3.0F));
                        drawable.setColor(ContextCompat.getColor(DuoBaoDetailActivity.this, R.color.progressColorYellow));
                        // 将新进度条替换掉原来的进度条
                        progressDrawable.setDrawableByLayerId(android.R.id.progress,
                                new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL));
                    }
                    mProgressBar.setMax(bean.getNum());
                    mProgressBar.setProgress(bean.getHaveNum());
                    // Worked example: haveNum 37 of num 120 gives 0.3083, rounded half up to 0.31
                    // and shown as 31%, with 83 slots left.
                    BigDecimal decimal = new BigDecimal(bean.getHaveNum() / (float) bean.getNum());
                    BigDecimal bigDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double doubleValue = bigDecimal.doubleValue();
                    // movePointRight keeps the scaled value exact, so only the two-decimal
                    // scaling above does any rounding.
                    int percentNum = bigDecimal.movePointRight(2).intValue();
                    mTvHasNum.setText("已参与" + percentNum + "%,剩余" + (bean.getNum() - bean.getHaveNum()) + "人次");
                    // The list handed over is trimmed in place to its first six entries by
                    // updateThisPeriodUsers.
                    updateThisPeriodUsers(bean.getList());
                    // Status 2 counts as an ended round, so the button always offers the next
                    // round regardless of the user's state.
                    if (bean.getStatus() == 2) {
                        //已结束
                        mBtnPart.setText("参与新一期");
                        mBtnPart.setEnabled(true);
                    }
                    // userstatus picks the panels: 0 entered and waiting, 1 and 2 drawn with a win
                    // or loss, 3 not entered; any other value leaves the views as the last load
                    // set them.
                    switch (detailBean.getUserstatus()) {
                        case 0:
                            mLLMineLotteyCode.setVisibility(View.VISIBLE);//还未中奖时
                            mRlPartStatus.setVisibility(View.GONE);
                            mIvPartStatus.setVisibility(View.GONE);
                            mLLThisWinUser.setVisibility(View.GONE);
                            mTvPartNum.setText("你已经参与" + bean.getUserList().size() + "人次");
                            // Example: a limit of 5 with 3 codes keeps the button on as "继续追加"; at
                            // 5 codes it turns off and reads "等待开奖".
                            boolean isEnable = bean.getUserList().size() < bean.getPeopleNum() ? true : false;
                            mBtnPart.setEnabled(isEnable);
                            mBtnPart.setText(bean.getUserList().size() >= bean.getPeopleNum() ? "等待开奖" : "继续追加");
                            StringBuilder lotteryCodeBuilder = new StringBuilder();
                            // Each code gets two tabs after it, including the last one.
                            for (String lotteryCode : bean.getUserList()) {
                                lotteryCodeBuilder.append(lotteryCode + "\t\t");
                            }
                            mTvLotteryCode.setText("你的奖券码： " + lotteryCodeBuilder.toString());
                            break;
                        case 1:
                        case 2: {
                            mLLThisWinUser.setVisibility(View.VISIBLE);
                            mRlPartStatus.setVisibility(View.VISIBLE);
                            mIvPartStatus.setVisibility(View.VISIBLE);
                            mBtnPart.setText("参与新一期");
                            mBtnPart.setEnabled(true);
                            mTvPartNum.setText("你已经参与" + bean.getUserList().size() + "人次");
                            StringBuilder mineLotteryCodeBuilder = new StringBuilder();
                            for (String mineLotteryCode : bean.getUserList()) {
                                mineLotteryCodeBuilder.append(mineLotteryCode + "\t\t");
                            }
                            mTvLotteryCode.setText("你的奖券码： " + mineLotteryCodeBuilder.toString());
                            // userstatus 1 selects the win text and icon, 2 the loss ones; only a
                            // win also swaps the panel background.
                            mTvPartStatus.setText(bean.getUserstatus() == 1 ? "恭喜您获得本期夺宝奖励" : "很遗憾您没中奖");
                            mLLMineLotteyCode.setVisibility(View.VISIBLE);
                            mIvPartStatus.setImageResource(bean.getUserstatus() == 1 ? R.drawable.app_has_win : R.drawable.app_win_not);
                            DetailBean.WinBean win = detailBean.getWin();
                            if (bean.getUserstatus() == 1) {
                                mRlWinging.setBackground(ContextCompat.getDrawable(
                                        DuoBaoDetailActivity.this, R.drawable.shape_winging_bg));
                            }
                            if (win != null) {
                                Glide.with(DuoBaoDetailActivity.this)
                                        .load(win.getAvatar())
                                        .into(mIvThisAvatar);
                                mTvWinUserName.setText(bean.getUserstatus() == 1 ? win.getNickname() + "（我）" : win.getNickname());
                                mTvWinUserNum.setText("中奖号码：" + win.getCode());
                            }
                            // Only a winner sees reward controls: reward_type 3 shows the receive
                            // button, labelled "查看卡密" once reward_tatus is 2, while other types
                            // show the credited notice instead.
                            if (detailBean.getUserstatus() == 1) {
                                if (detailBean.getReward_type() == 3) {//奖励类型为卡密
                                    mTvReceiveAward.setVisibility(View.VISIBLE);
                                    mTvRewardHasCredit.setVisibility(View.GONE);
                                    mTvReceiveAward.setText(detailBean.getReward_tatus() == 2 ? "查看卡密" : "立即领奖");
                                } else {
                                    mTvReceiveAward.setVisibility(View.GONE);
                                    mTvRewardHasCredit.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        }
                        case 3://未参与
                            // In case 3, status 1 counts as an open round with only the join
                            // button; any other status shows the winner block with the not-entered
                            // icon and hides the code list.
                            mViewThis.setVisibility(View.GONE);
                            if (detailBean.getStatus() == 1) {
                                mBtnPart.setText("立即参与");
                                mLLThisWinUser.setVisibility(View.GONE);
                                mLLMineLotteyCode.setVisibility(View.GONE);
                                mRlPartStatus.setVisibility(View.GONE);
                                mIvPartStatus.setVisibility(View.GONE);
                            } else {
                                mBtnPart.setText("参与新一期");
                                mLLThisWinUser.setVisibility(View.VISIBLE);
                                mRlPartStatus.setVisibility(View.VISIBLE);
                                mIvPartStatus.setVisibility(View.VISIBLE);
                                mIvPartStatus.setImageResource(R.drawable.app_not_part);
                                mTvPartStatus.setText("您未参与本期夺宝奖励");
                                mLLMineLotteyCode.setVisibility(View.GONE);
                                DetailBean.WinBean win = detailBean.getWin();
                                if (win != null) {
                                    Glide.with(DuoBaoDetailActivity.this)
                                            .load(win.getAvatar())
                                            .into(mIvThisAvatar);
                                    mTvWinUserName.setText(bean.getUserstatus() == 1 ? win.getNickname() + "（我）" : win.getNickname());
                                    mTvWinUserNum.setText("中奖号码：" + win.getCode());
                                }
                            }
                            break;
                    }
                }
            }
        });
        // Each part result first reloads the detail and closes the entry dialog; an empty or null
        // list stops there, with no deduction, event or success dialog.
        viewModel.getPartLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> partList) {
                //参与夺宝
                requester.requestDetailData(periodId);
                if (partDialog != null) {
                    partDialog.dismiss();
                }
                if (!CollectionUtils.isEmpty(partList)) {
                    if (detailBean != null && !TextUtils.isEmpty(detailBean.getCopper())) {
                        // Local deduction: a price of "10" copper per entry with 3 returned codes
                        // subtracts 30 from userCopperNum.
                        adjustCopperNum(-Integer.valueOf(detailBean.getCopper()) * partList.size());
                    }
                    EventBus.getDefault().post(new PartSuccessEvent());
                    // The number of codes returned is shown as the entry count.
                    SuccessPartDialog successPartDialog=SuccessPartDialog.newInstance(partList.size()+"", 2);
                    successPartDialog.show(getSupportFragmentManager(), "success");
                    // After the success dialog closes, the farm notice is reloaded when the
                    // activity came from the farm.
                    successPartDialog.setCallBackListener(()->{
                        //刷新农场
                        checkFarmSource();
                    });
                }
            }
        });
        // Only code "200" is acted on; any other code leaves the balance and the pending entry
        // untouched.
        viewModel.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean exchangeStatus) {
                String code = exchangeStatus.getCode();
                switch (code) {
                    case "200":
                        StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "铜板不足完成兑换统计");
                        // Credits what exchangeCopper asked for: needCopperNum 200 gives 20, times
                        // 115 is 2300; the saved partCount is then retried as a real entry.
                        adjustCopperNum(115 * (needCopperNum / 10));
                        requester.requestPart(periodId, partCount);
                        break;
                }
            }
        });
        viewModel.getNextSecneLiveData().observe(this, new Observer<NextSecneBean>() {
            @Override
            public void onChanged(@Nullable NextSecneBean bean) {
                // An id of 0 means no next round, so periodId stays on the ended round.
                if (bean.getId() == 0) {
                    ToastUtils.showShortMsg("该场次已下线，换一场看看吧");
                } else {
                    periodId = bean.getId() + "";
                    requester.requestDetailData(periodId);
                }
            }
        });
        viewModel.getReciveAwardLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean mDataResponseBean) {
                // Shows the spinner because the detail is reloaded at once; the result page opened
                // with request code 10 triggers one more reload in onActivityResult when it
                // closes.
                setRefresh(true);
                requester.requestDetailData(periodId);
                ARouter.getInstance().build("/app/receive/award/result")
                        .withString("key_string", "200")
                        .withString("key_reward_id", detailBean.getReward_id())
                        .navigation(DuoBaoDetailActivity.this,10);
            }
        });
        viewModel.getSetExtractWordlLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // Confirms both the first extract password and a reset one, since both dialogs
                // call setExtractPassword.
                ToastUtils.showShortMsg("设置成功");
            }
        });
        viewModel.getReceiveAwardResultLiveData().observe(this, new Observer<ExchangeDetailBean>() {
            @Override
            public void onChanged(@Nullable ExchangeDetailBean exchangeDetailBean) {
                // Answers not preceded by a view-card request are dropped.
                if (!cardRequested) {
                    return;
                }
                cardRequested = false;
                ARouter.getInstance()
                        .build("/app/view/card/mi")
                        .withParcelable("key_object", exchangeDetailBean)
                        .navigation();
            }
        });
        viewModel.getCheckVeryCodeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // The dialog field is null until showRePasswordDialog has run once in this
                // activity.
                if (rePasswordDialog != null) {
                    rePasswordDialog.setSuccessVeryStatus(true);
                }
            }
        });
        // First detail load; every observer above is already registered, so its result is handled.
        requester.requestDetailData(periodId);
    }

    /**
     * Adds delta to the string balance, negative for spending; an empty balance is left empty
     * instead of becoming delta.
     */
    private void adjustCopperNum(int delta) {
        if (!TextUtils.isEmpty(userCopperNum)) {
            userCopperNum = String.valueOf(Integer.valueOf(userCopperNum) + delta);
        }
    }

    /**
     * 开始跑马灯
     */
    private void startLunboFlipper() {
        // Builds one flipper child per banner entry with its text and avatar; the animations, 3000
        // ms interval and startFlipping are re-applied on each pass with the same values.
        if (lunboList != null) {
            for (int i = 0; i < lunboList.size(); i++) {
                View view = View.inflate(this, R.layout.item_lun_bo_iv, null);
                TextView tvLunName = (TextView) view.findViewById(R.id.tv_lun_name);
                ImageView ivLunBo = (ImageView) view.findViewById(R.id.iv_lun_bo);
                tvLunName.setText(lunboList.get(i).getStr());
                Glide.with(this)
                        .load(lunboList.get(i).getHeadimgurl())
                        .into(ivLunBo);
                mViewFlipper.addView(view);
                mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.ani_in_y));
                mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.ani_out_y));
                mViewFlipper.setFlipInterval(3000);
                mViewFlipper.startFlipping();
            }
        }
    }

    @OnClick({R.id.btn_participate, R.id.tv_receive_award, R.id.btn_head_left,
            R.id.tv_draw_rule, R.id.rl_this_record})
    public void onViewClickListener(View view) {
        // The participate, rule and award branches read detailBean fields, so they depend on a
        // detail having loaded.
        switch (view.getId()) {
            case R.id.btn_head_left://返回
                finish();
                break;
            case R.id.btn_participate://参与夺宝
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "点击参与" + detailBean.getTitle() + "统计");
                String singleDuoCopper = detailBean.getCopper();//单次参与铜板数量
                int peoplePeriodNum = detailBean.getPeopleNum();//每人限购次数
                // realAddNum is the smaller of the user's remaining allowance and the round's free
                // slots: a limit of 5 with 2 codes allows 3, but with only 1 slot left the dialog
                // offers 1.
                int allPeriodPartNum = detailBean.getNum() - detailBean.getHaveNum();//本期剩余人次
                int canPartNum = peoplePeriodNum - detailBean.getUserList().size();//可追加参与次数
                int realAddNum = canPartNum > allPeriodPartNum ? allPeriodPartNum : canPartNum;//真实可追加数量
                int partStatus = detailBean.getStatus();
                List<String> userList = detailBean.getUserList();
                int mineCopper = TextUtils.isEmpty(userCopperNum) ? 0 : Integer.valueOf(userCopperNum);//我的铜板数量
                // An ended round asks for the next round instead of opening the dialog; the
                // next-scene observer then swaps periodId and reloads.
                if (partStatus == 2) {//本期活动已结束，参与新一期
                    requester.requestNextSceneData(periodId);
                } else {
                    // A new dialog is made on each click: mode 3 with the user's current code
                    // count when adding more, mode 1 for a first entry.
                    partDialog = null;
                    if (!CollectionUtils.isEmpty(userList)) {
                        int changeNum = userList.size();
                        partDialog = PartDuoBaoDialog.newInstance(singleDuoCopper, peoplePeriodNum, 3, changeNum, realAddNum);
                    } else {
                        partDialog = PartDuoBaoDialog.newInstance(singleDuoCopper, peoplePeriodNum, 1, realAddNum);
                    }
                    partDialog.show(getSupportFragmentManager(), "partDuo");
                    partDialog.setOnCallBackListener(new PartDuoBaoDialog.OnCallBackListener() {
                        @Override
                        public void callBackListener(int partCount) {
                            // userList is the list captured at click time, so the label says "追加"
                            // exactly when the user already held codes then.
                            StatisticsHelper.sendStatisticsByPosition("lucky_play_event", detailBean.getTitle() + (CollectionUtils.isEmpty(userList) ? "投注" : "追加") + partCount + "次");
                            requester.requestPart(periodId, partCount);//参与夺宝
                        }
                    });
                }
                break;
            case R.id.tv_draw_rule://查看规则说明
                // Rules and records are both keyed by the current periodId, which may have changed
                // after a next-round lookup.
                if (!TextUtils.isEmpty(periodId)) {
                    ARouter.getInstance().build("/app/draw/rule")
                            .withString("key_string", periodId)
                            .navigation();
                }
                break;
            case R.id.rl_this_record://查看本期参与记录
                if (detailBean != null) {
                    ARouter.getInstance().build("/app/this/period/record")
                            .withString("key_string", periodId)
                            .navigation();
                }
                break;
            case R.id.tv_receive_award:
                // Phone binding comes first; request code 20 makes onActivityResult open the
                // extract password dialog only if binding returned RESULT_OK.
                if (!User.getInstance().haveBindPhone()) {
                    //未绑定手机号
                    startActivityForResult(new Intent(this, BindPhoneActivity.class), 20);
                    return;
                }
                // reward_tatus 2 matches the "查看卡密" label, so the card-view password dialog opens;
                // otherwise the award is claimed with type "2" and the receive-award observer
                // takes over.
                if (detailBean.getReward_tatus() == 2) {
                    showViewCardDialog();
                } else {
                    DetailBean bean = detailBean;
                    if (bean != null) {
                        requester.requestReceiveAward("2", bean.getReward_id());
                    }
                }
                break;
        }
    }

    /**
     * 初始化奖励说明和往期中奖用户页面
     */
    private void initPagerTabs() {
        // Tab titles come from the string array in the same order as the fragments list: reward
        // description first, past winners second.
        String[] rewardDesc = getResources().getStringArray(R.array.app_reward_desccrition);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RewardDescriptionFragment.newInstance(detailBean.getTitle()));
        fragments.add(PastWinUserFragment.newInstance(detailBean.getLast()));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, rewardDesc);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 本期获取用户列表
     */
    private void updateThisPeriodUsers(List<DetailBean.ListBean> list) {
        // index starts at 0 and is compared after next, so positions 6 onward are removed and 10
        // entries become 6; the caller's list itself shrinks.
        if (!CollectionUtils.isEmpty(list)) {
            mRvThisPeriodUser.setVisibility(View.VISIBLE);
            int index = 0;
            Iterator<DetailBean.ListBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next();
                if (index > 5) {
                    iterator.remove();
                }
                index++;
            }
            // Layout manager, adapter and the -12 spacing decoration are set up once; later loads
            // only swap the data, so decorations do not stack.
            if (thisPeriodAdapter == null) {
                mRvThisPeriodUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                thisPeriodAdapter = new ThisPeriodUserIvAdapter(R.layout.item_user_iv, list);
                SpaceItemDecoration decoration = new SpaceItemDecoration(-12);
                mRvThisPeriodUser.addItemDecoration(decoration);
                mRvThisPeriodUser.setAdapter(thisPeriodAdapter);
            } else {
                thisPeriodAdapter.setNewData(list);
            }
            // Set again on each update; tapping any avatar opens the full participation record for
            // the round.
            thisPeriodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (detailBean != null) {
                        ARouter.getInstance().build("/app/this/period/record")
                                .withString("key_string", periodId)
                                .navigation();
                    }
                }
            });
        } else {
            mRvThisPeriodUser.setVisibility(View.GONE);
        }
    }

    /**
     * 铜板不足，提示兑换
     */
    public void showCopperIsNotDalog(int partCount) {
        // Shortfall stays 0 when the price or the balance string is empty, which ends at the 100
        // minimum below.
        int notCopperNum = 0;
        String singleDuoCopper = detailBean.getCopper();
        if (!TextUtils.isEmpty(singleDuoCopper) && !TextUtils.isEmpty(userCopperNum)) {
            int allNeedCopper = Integer.valueOf(singleDuoCopper) * partCount;
            int haveCopper = Integer.valueOf(userCopperNum);
            notCopperNum = allNeedCopper - haveCopper;
        }
        // Worked example: price "10" times 300 entries is 3000, minus a balance of 800 leaves
        // 2200; 2200 / 1150 is 1.91, rounded up to 2, so needCopperNum is 200.
        double money = notCopperNum / 1150.0;
        BigDecimal intValue = new BigDecimal(money);
        // 保留小数点0位,舍入模式采用ROUND_UP(向上取整)
        intValue = intValue.setScale(0, 0);
        needCopperNum = intValue.intValue() * 100;
        // The floor also catches negative shortfalls, because ROUND_UP rounds away from zero: -500
        // gives -0.43, then -1, then -100, raised here to 100.
        if (needCopperNum < 100) {
            needCopperNum = 100;
        }
        // Nothing is shown when no entry dialog exists, since the shortage message is written into
        // that dialog.
        if (partDialog != null) {
            if (partDialog.isHidden()) {
                partDialog.show(getSupportFragmentManager(), "partDuo");
            }
            // Mode 1 or 3 is chosen the same way as in the participate click.
            partDialog.setTvNotCopperNum(needCopperNum, CollectionUtils.isEmpty(detailBean.getUserList()) ? 1 : 3);
            // Replaces the entry callback, so confirming the same dialog now starts an exchange
            // instead of an entry.
            partDialog.setOnCallBackListener(new PartDuoBaoDialog.OnCallBackListener() {
                @Override
                public void callBackListener(int count) {
                    StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "铜板不足点击兑换统计");
                    if (partDialog != null) {
                        partDialog.dismiss();
                    }
                    // Saved before the request because the exchange observer reads it to retry the
                    // entry.
                    DuoBaoDetailActivity.this.partCount = count;
                    // needCopperNum 200 gives 20, and 115 times 20 sends "2300" to exchangeCopper;
                    // the observer credits the same product.
                    int otherCurrency = needCopperNum / 10;
                    int copperNum = 115 * Integer.valueOf(otherCurrency);
                    requester.exchangeCopper("" + copperNum);
                }
            });
        }
    }

    /**
     * 金币不足，提示结束
     */
    public void showGoldIsNotDialog() {
        GoldShorageDialog goldDialog = GoldShorageDialog.newInstance();
        goldDialog.show(getSupportFragmentManager(), "gold");
        // Confirming closes the dialog and this screen, then posts GoldShortageEvent for whoever
        // listens to it.
        goldDialog.setOnCallBackListener(new GoldShorageDialog.OnGoldCallBackListener() {
            @Override
            public void callBackListener() {
                goldDialog.dismiss();
                finish();
                EventBus.getDefault().post(new GoldShortageEvent());
            }
        });
    }

    /**
     * 设置提现密码
     */
    public void showSetExtractDialog() {
        SetExtractDialog setExtractDialog = SetExtractDialog.newInstance();
        // showNow adds the dialog synchronously, so it is on screen before the callback is
        // attached.
        setExtractDialog.showNow(getSupportFragmentManager(), "set");
        setExtractDialog.setCallBackListener(new SetExtractDialog.ExtractCallback() {
            @Override
            public void callBack(String password) {
                setExtractDialog.dismiss();
                // Success is reported by the set-extract observer's "设置成功" toast, not here.
                requester.setExtractPassword(password);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新fragment
        if (requestCode== 10){//领取奖励后
            // Code 10 comes from the receive-award navigation; the reload refreshes the reward
            // labels.
            setRefresh(true);
            requester.requestDetailData(periodId);
        }else if (requestCode ==20){
            // Code 20 comes from the bind phone screen; a cancelled binding opens nothing.
            if (resultCode == RESULT_OK) {
                showSetExtractDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto flip so the flipper no longer schedules view changes after the activity
        // is gone.
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();
        }
    }

    /**
     * Entry point for viewing a won card code; the password is checked by the server through
     * viewCardMi.
     */
    private void showViewCardDialog() {
        ViewCardDialog viewCardDialog = ViewCardDialog.newInstance();
        viewCardDialog.show(getSupportFragmentManager(), "re");
        viewCardDialog.setCallBackListener(new ViewCardDialog.ViewCardCallback() {
            @Override
            public void callBack(View view, String password) {
                switch (view.getId()) {
                    case R.id.btn_view:
                        viewCardDialog.dismiss();
                        // Set before the request so the receive-award-result observer accepts its
                        // answer.
                        cardRequested = true;
                        requester.viewCardMi(password, detailBean.getReward_id());
                        break;
                    case R.id.tv_forget_password://忘记密码
                        viewCardDialog.dismiss();
                        showRePasswordDialog();
                        break;
                }
            }
        });
    }

    private RePasswordDialog rePasswordDialog;

    private void showRePasswordDialog() {
        // Kept in a field so the verify-code observer and getRePasswordDialog reach the open
        // dialog; each call replaces any earlier instance.
        rePasswordDialog = RePasswordDialog.newInstance();
        rePasswordDialog.show(getSupportFragmentManager(), "re");
        rePasswordDialog.setCallBackListener(new RePasswordDialog.PasswordCallBack() {
            @Override
            public void onCallBack(String password) {
                // A reset password goes through the same setExtractPassword request as the
                // first-time dialog.
                requester.setExtractPassword(password);
            }
        });
        rePasswordDialog.setVeryCodeListener(new RePasswordDialog.VeryCodeCallBack() {
            @Override
            public void onCallBack(String veryCode) {
                // The verify-code observer marks this dialog as verified when the check succeeds.
                requester.checkVeryCode(veryCode);
            }
        });
    }

    public RePasswordDialog getRePasswordDialog() {
        return rePasswordDialog;
    }
}
