/*
 * Shows one PK period's detail screen and lets the user join it, exchange for more copper, or move
 * to the next period. onCreate reads the period id and copper balance from the intent and builds
 * the loading wrapper. observeLiveData then creates the presenter, subscribes to four ViewModel
 * streams, and sends the first detail request. Each detail emission rebinds the header, progress,
 * avatars, tabs and the result panel chosen by userstatus and status. Join, exchange and
 * next-period replies arrive on the other streams and trigger further presenter calls, while
 * copperNum is adjusted locally to follow them.
 */
package com.yt.news.active.playground.detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.DensityUtil;
import com.example.ace.common.util.JsonUtils;
import com.example.ace.common.util.ToastUtils;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.playground.TabFragmentPagerAdapter;
import com.yt.news.active.playground.bean.DetailBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.event.GoldShortageEvent;
import com.yt.news.event.PartSuccessEvent;
import com.yt.news.stack.ActivityStack;
import com.yt.news.widget.DefaultRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path. Callers pass the period id as key_string, and may also
 * pass key_copper_num and from.
 */
@Route(path = "/app/pk/detail")
public class PlayGroundDetailActivity extends BaseCompatActivity {


    @BindView(R.id.btn_head_left)
    View mBtnHeadLeft;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvtar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_issue_num)
    TextView mTvIssueNum;
    @BindView(R.id.tv_copper_people_num)
    TextView mTvCopperPeopleNum;
    @BindView(R.id.tv_limit_num)
    TextView mTvLimitNum;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_has_num)
    TextView mTvHasNum;
    @BindView(R.id.iv_this_avatar)
    ImageView mIvThisAvatar;
    @BindView(R.id.tv_name)
    TextView mTvWinUserName;
    @BindView(R.id.tv_win_user_num)
    TextView mTvWinUserNum;
    @BindView(R.id.iv_this_iv)
    ImageView mIvThis;
    @BindView(R.id.iv_first_part)
    ImageView mIvFirstPart;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.btn_participate)
    AppCompatButton mBtnPart;
    @BindView(R.id.view_fillpper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.tv_draw_title)
    TextView mTvDrawTitle;
    @BindView(R.id.tv_lottery_code)
    TextView mTvLotteryCode;
    @BindView(R.id.tv_copper_reward)
    TextView mTvCopperReward;
    @BindView(R.id.ll_lun_bo)
    LinearLayout mLlLunbo;
    @BindView(R.id.tv_part_status)
    TextView mTvPartStatus;
    @BindView(R.id.iv_part_status)
    ImageView mIvPartStatus;
    @BindView(R.id.rl_part_status)
    RelativeLayout mRlPartStatus;
    @BindView(R.id.ll_this_win_user)
    LinearLayout mLLThisWinUser;
    @BindView(R.id.rl_wining)
    RelativeLayout mRlWining;
    @BindView(R.id.ll_winuser_information)
    LinearLayout mLLWinuserInfo;
    @BindView(R.id.ll_lottery_code)
    LinearLayout mLlLotteryCode;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mDefaultRefreshLayout;


    /**
     * Id of the period on screen. Every presenter request sends it, and it is replaced when the
     * next-period stream returns a non-zero id.
     */
    private String pkId;
    /**
     * Latest detail emission, which may be null. Only the detail observer writes it; the click
     * handlers, the join observer and showCopperIsNotDalog read it.
     */
    private DetailBean detailBean;
    private PlayGroundDetailPresenter presenter;
    private Gloading.Holder loadingHolder;
    /**
     * Copper balance kept as a decimal string. It is seeded from the intent or the user singleton,
     * then shifted locally by adjustCopperNum rather than read again.
     */
    private String copperNum;
    /**
     * Written by showCopperIsNotDalog and read again by the exchange observer, so a success
     * credits the same amount that was requested.
     */
    private int exchangeAmount;
    private List<DetailBean.LunboBean> lunboList;
    private String fromSource;
    private int retryCount = 0;
    /**
     * Ensures the flipper items are inflated only from the first non-null detail; later reloads
     * add none.
     */
    private boolean lunboInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ground);
        // The id may be null if the extra is absent; it is passed unchecked to the presenter.
        pkId = getIntent().getStringExtra("key_string");
        copperNum = getIntent().getStringExtra("key_copper_num");
        if(TextUtils.isEmpty(copperNum)) {
            copperNum = User.getInstance().getCopperNum();
        }
        initViews();
        // Must be built before observeLiveData, because the presenter constructor receives this
        // holder. The retry lambda only touches presenter when it runs, and by then presenter is
        // set.
        loadingHolder = Gloading.getDefault().wrap(this)
                .withRetry(() -> retryLoad());
        observeLiveData();
        setupRefresh();
        handleFarmEntry();
    }

    private void retryLoad() {
        presenter.requestDetailData(pkId);
    }

    /**
     * Acts only when the activity was opened with from equal to farm: it registers the activity in
     * ActivityStack and loads the farm notice into the content view through a BaseViewHolder. It
     * runs at creation and again each time the join-success dialog is dismissed.
     */
    private void handleFarmEntry() {
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)
                && "farm".equals(fromSource)) {
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmNoticeInfo(this, "AmusementTask",
                    new BaseViewHolder(contentView));
        }
    }

    private void initViews() {
        // An alpha of 150 out of 255 makes the carousel strip's background partly see-through.
        mLlLunbo.getBackground().setAlpha(150);
        mViewFlipper.setAutoStart(true);
    }

    /**
     * A pull to refresh re-requests the detail; the detail observer stops the spinner through
     * setRfresh(false).
     */
    private void setupRefresh() {
        mDefaultRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestDetailData(pkId);
            }
        });
    }

    public void setRfresh(boolean isRefresh) {
        mDefaultRefreshLayout.setRefreshing(isRefresh);
    }

    @OnClick({R.id.btn_head_left, R.id.btn_participate, R.id.tv_draw_rule})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                finish();
                break;

            case R.id.btn_participate:
                if(detailBean != null) {
                    StatisticsHelper.sendStatisticsByPosition(
                            "lucky_play_event",
                            "\u70b9\u51fb\u53c2\u4e0e" + detailBean.getTitle() + "\u7edf\u8ba1");
                    // Status 2 turns the button into a next-period request instead of opening the
                    // join dialog. The reply comes back through the next-period stream.
                    if (detailBean.getStatus() == 2) {
                        presenter.requestNextSceneData(pkId);
                    } else {
                        // Mode 1 is a plain join for the period's copper price. The callback
                        // ignores the type it receives and sends the join request.
                        ParticipatePkDialog participatePkDialog = ParticipatePkDialog.newInstance(detailBean.getCopper(), 1);
                        participatePkDialog.show(getSupportFragmentManager(), "part");
                        participatePkDialog.setOnCallBackListener(new ParticipatePkDialog.OnCallBackListener() {
                            @Override
                            public void callBackListener(int type) {
                                presenter.requestPart(pkId);
                            }
                        });
                    }
                }
                break;

            case R.id.tv_draw_rule:
                // The rule page opens only once a period id is known.
                if(!TextUtils.isEmpty(pkId)) {
                    ARouter.getInstance().build("/app/draw/rule").
                            withString("key_string", pkId).navigation();
                }
                break;
        }
    }

    /**
     * Wraps the activity-scoped ViewModel in a presenter and attaches all four observers. The
     * first detail request is sent last, so every stream already has its observer when it goes
     * out.
     */
    private void observeLiveData() {
        PkDetailViewModel model = ViewModelProviders.of(this).get(PkDetailViewModel.class);
        presenter = new PlayGroundDetailPresenter(this, model, loadingHolder);
        model.getDetalLiveData().observe(this, new Observer<DetailBean>() {
            @Override
            public void onChanged(@Nullable DetailBean detailBean) {
                // The emission is stored even when null, so clicks see the latest state. A null
                // emission still stops the spinner but leaves the views unchanged.
                PlayGroundDetailActivity.this.detailBean = detailBean;
                setRfresh(false);
                if(detailBean != null) {
                    // The pager is rebuilt on every emission, so the tabs always get the current
                    // title and past-winner data.
                    setupViewPager();
                    lunboList = detailBean.getLunbo();
                    // lunboList is refreshed on every emission, but the flipper views come only
                    // from the first one.
                    if(!lunboInitialized) {
                        addLunboViews();
                    }
                    lunboInitialized = true;
                    Glide.with(PlayGroundDetailActivity.this).load(detailBean.getImg()).into(mIvAvtar);
                    mTvTitle.setText(detailBean.getTitle());
                    mTvIssueNum.setText("\u671f\u53f7\uff1a" + detailBean.getPeriods());

                    mTvCopperPeopleNum.setText(detailBean.getCopper() + "");

                    mTvLimitNum.setText("\u9650\u8d2d" + detailBean.getPeopleNum() + "\u6b21");
                    //已参与与所需总数比例
                    if(detailBean.getUserstatus() == 1) {
                        // For userstatus 1, the progress layer is replaced by a yellow rounded
                        // shape inside a start-anchored horizontal ClipDrawable. ProgressBar
                        // drives the clip level, so the fill still grows left to right. Later
                        // emissions with another userstatus do not undo the swap.
                        LayerDrawable layerDrawable = (LayerDrawable) mProgressBar.getProgressDrawable();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(DensityUtil.dip2px(3.0F));
                        gradientDrawable.setColor(ContextCompat.getColor(PlayGroundDetailActivity.this, R.color.progressColorYellow));
                        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable,
                                Gravity.START, ClipDrawable.HORIZONTAL);
                        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
                    }
                    // The max is set before the progress because ProgressBar clamps progress to
                    // the current max.
                    mProgressBar.setMax(detailBean.getNum());
                    mProgressBar.setProgress(detailBean.getHaveNum());
                    // Worked example: haveNum 37 and num 120 give 0.3083, which rounds half-up to
                    // 0.31, times 100 is about 31.000000000000004, and Math.round prints 31. num
                    // must be positive: a float division by zero gives a non-finite value, and
                    // BigDecimal rejects it.
                    double percent = new BigDecimal(((float)detailBean.getHaveNum()/detailBean.getNum()))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
                    // The remaining count is num minus haveNum, so with the numbers above it is
                    // 120 − 37 = 83.
                    mTvHasNum.setText("\u5df2\u53c2\u4e0e" + (int) Math.round(percent) + "%\uff0c\u5269\u4f59"
                            + (detailBean.getNum() - detailBean.getHaveNum()) + "\u4eba\u6b21");
                    DetailBean.WinBean winBean;
                    // Shows up to two avatars from the head of the participant list. With one
                    // entry only mIvThis is visible; with none both are hidden.
                    if (!CollectionUtils.isEmpty(detailBean.getList())) {
                        mIvThis.setVisibility(View.VISIBLE);
                        DetailBean.ListBean listBean = detailBean.getList().get(0);
                        Glide.with(PlayGroundDetailActivity.this).load(listBean.getAvatar()).into(mIvThis);//已参与
                        if(detailBean.getList().size() >= 2) {
                            mIvFirstPart.setVisibility(View.VISIBLE);
                            DetailBean.ListBean listBean1 = detailBean.getList().get(1);
                            Glide.with(PlayGroundDetailActivity.this).load(listBean1.getAvatar()).into(mIvFirstPart);//已参与
                        } else if (detailBean.getList().size() == 1) {
                            mIvFirstPart.setVisibility(View.GONE);
                        }
                    } else {
                        mIvFirstPart.setVisibility(View.GONE);
                        mIvThis.setVisibility(View.GONE);
                    }

                    // Only status 1 enables the button here. The switch below then overrides the
                    // label and enabled state for userstatus 0 to 3, and any other value leaves
                    // them as they are.
                    if (detailBean.getStatus() == 1) {
                        mBtnPart.setText("\u7acb\u5373\u53c2\u4e0e");
                        mBtnPart.setEnabled(true);
                    }
                    switch (PlayGroundDetailActivity.this.detailBean.getUserstatus()) {
                        case 0: //当前未开
                            mTvDrawTitle.setText("\u4f60\u5df2\u7ecf\u53c2\u4e0e\u672c\u671fPK\u8d5b");
                            // Relies on getUserList() having at least one entry when userstatus is
                            // 0, and shows the first code.
                            mTvLotteryCode.setText(detailBean.getUserList().get(0) + "");
                            mRlPartStatus.setVisibility(View.GONE);
                            mIvPartStatus.setVisibility(View.GONE);
                            mLLThisWinUser.setVisibility(View.VISIBLE);
                            mBtnPart.setEnabled(false);//不能点击
                            mBtnPart.setText("\u7b49\u5f85\u5f00\u5956");
                            mLLThisWinUser.setVisibility(View.GONE);
                            mLLWinuserInfo.setVisibility(View.GONE);
                            mIvThisAvatar.setVisibility(View.GONE);
                            mTvWinUserNum.setVisibility(View.GONE);
                            mLlLotteryCode.setVisibility(View.VISIBLE);
                            break;
                        // Cases 1 and 2 share one layout and differ only through ternaries on
                        // userstatus: the reward text, status text and icon, and a marker after
                        // the winner's nickname. Case 1 alone also gets the highlighted
                        // background.
                        case 1: //中奖,
                        case 2: //未中奖
                            mLlLotteryCode.setVisibility(View.GONE);
                            mTvCopperReward.setText(PlayGroundDetailActivity.this.detailBean.getUserstatus() == 1 ?
                                    "\u5956\u52b1\u5df2\u5165\u8d26" : "\u53c2\u4e0e1\u4eba\u6b21");
                            mTvPartStatus.setText(PlayGroundDetailActivity.this.detailBean.getUserstatus() == 1 ?
                                    "\u606d\u559c\u60a8\u83b7\u5f97\u672c\u671fPK\u8d5b\u5956\u52b1" : "\u5f88\u9057\u61be\u60a8\u6ca1\u4e2d\u5956")
                            ;
                            mIvPartStatus.setImageResource(PlayGroundDetailActivity.this.detailBean.getUserstatus() == 1 ?
                                    R.drawable.app_has_win : R.drawable.app_win_not);
                            winBean = detailBean.getWin();
                            // When win is null, the winner avatar, name and code keep whatever
                            // they showed before.
                            if(winBean != null) {
                                Glide.with(PlayGroundDetailActivity.this).load(winBean.getAvatar()).into(mIvThisAvatar);
                                mTvWinUserName.setText(PlayGroundDetailActivity.this.detailBean.getUserstatus() == 1 ?
                                        winBean.getNickname() + "\uff08\u6211\uff09" : winBean.getNickname());
                                mTvWinUserNum.setText("\u4e2d\u5956\u53f7\u7801\uff1a" + winBean.getCode());
                            }
                            if(detailBean.getUserstatus() == 1) {
                                // The highlight background is set only for userstatus 1 and is
                                // never reset by this observer.
                                mRlWining.setBackground(ContextCompat.getDrawable(PlayGroundDetailActivity.this,
                                        R.drawable.shape_winging_bg));
                            }
                            mLLThisWinUser.setVisibility(View.VISIBLE);
                            mBtnPart.setText("\u53c2\u4e0e\u65b0\u4e00\u671f");
                            mBtnPart.setEnabled(true);
                            mRlPartStatus.setVisibility(View.VISIBLE);
                            mIvPartStatus.setVisibility(View.VISIBLE);
                            break;
                        case 3: //当期未参与
                            // For a user who did not join, a drawn period (status 2) shows the
                            // not-joined notice and the winner. Otherwise the result panel is
                            // hidden and the button offers a join.
                            if(detailBean.getStatus() == 2) { //已开奖
                                mTvPartStatus.setText("\u60a8\u672a\u53c2\u4e0e\u672c\u671fPK\u8d5b");
                                mIvPartStatus.setImageResource(R.drawable.app_not_part);
                                mRlPartStatus.setVisibility(View.VISIBLE);
                                mIvPartStatus.setVisibility(View.VISIBLE);
                                mBtnPart.setText("\u53c2\u4e0e\u65b0\u4e00\u671f");
                                winBean = detailBean.getWin();
                                if(winBean != null) {
                                    Glide.with(PlayGroundDetailActivity.this).load(winBean.getAvatar()).into(mIvThisAvatar);
                                    mTvWinUserName.setText(PlayGroundDetailActivity.this.detailBean.getUserstatus() == 1 ?
                                            winBean.getNickname() + "\uff08\u6211\uff09" : winBean.getNickname());
                                    mTvWinUserNum.setText("\u4e2d\u5956\u53f7\u7801\uff1a" + winBean.getCode());
                                }
                                mLLThisWinUser.setVisibility(View.VISIBLE);
                            } else {
                                mRlPartStatus.setVisibility(View.GONE);
                                mIvPartStatus.setVisibility(View.GONE);
                                mLLThisWinUser.setVisibility(View.GONE);
                                mBtnPart.setText("\u7acb\u5373\u53c2\u4e0e");
                            }
                            // The button is enabled in both branches of case 3.
                            mBtnPart.setEnabled(true);
                            break;
                    }

                }
            }
        });
        // Handles a successful join reply. The data is parsed as a bare JSON array of integers,
        // and its first element, if any, becomes the code shown in the success dialog; an empty
        // list leaves an empty string.
        model.getPartLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                List<Integer> list = JsonUtils.jsonToNoHeaderArrayList(dataResponseBean.getData(), Integer.class);
                String num = "";
                if (!CollectionUtils.isEmpty(list)) {
                    num = list.get(0) + "";
                }
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getCopper())) {
                    // Subtracts the period's price from the local balance. The price string is
                    // parsed with Integer.valueOf and is skipped when empty.
                    adjustCopperNum(-Integer.valueOf(detailBean.getCopper()));
                }
                // Notifies other subscribers, then reloads the detail so the page picks up the new
                // userstatus and lottery code.
                EventBus.getDefault().post(new PartSuccessEvent());
                presenter.requestDetailData(pkId);
                SuccessPartDialog successPartDialog = SuccessPartDialog.newInstance(num, 1);
                successPartDialog.show(getSupportFragmentManager(), "success");
                successPartDialog.setCallBackListener(() -> {
                    // Dismissing the success dialog runs the farm-entry handling again.
                    onPartSuccessDismissed();
                });
            }

            private void onPartSuccessDismissed() {
                handleFarmEntry();
            }
        });
        // Only code 200 acts here: it credits the exchanged copper and then retries the join. Any
        // other code gets no action in this observer.
        model.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                String code = dataResponseBean.getCode();
                switch (code) {
                    case "200":
                        StatisticsHelper.sendStatisticsByPosition(
                                "lucky_play_event",
                                "\u94dc\u677f\u4e0d\u8db3\u5b8c\u6210\u5151\u6362\u7edf\u8ba1");
                        // Credits the same amount sent in showCopperIsNotDalog. For example,
                        // exchangeAmount 300 gives (int)(300 × 11.5) = 3450, so a balance of 2000
                        // becomes 5450.
                        adjustCopperNum((int) (exchangeAmount * 11.5));
                        presenter.requestPart(pkId);
                        break;
                }
            }
        });
        model.getNextSecneLiveData().observe(this, new Observer<NextSecneBean>() {
            @Override
            public void onChanged(@Nullable NextSecneBean nextSecneBean) {
                // An id of 0 means no next period is available, and the user only gets a toast.
                if(nextSecneBean.getId() == 0) {
                    ToastUtils.showShortMsg("\u8be5\u573a\u6b21\u5df2\u4e0b\u7ebf\uff0c\u6362\u4e00\u573a\u770b\u770b\u5427");
                } else {
                    // Replacing pkId here means later joins, the rule page and the record page all
                    // use the new period.
                    PlayGroundDetailActivity.this.pkId = nextSecneBean.getId() + "";
                    presenter.requestDetailData(pkId);
                }
            }
        });
        presenter.requestDetailData(pkId);
    }

    /**
     * Parses the string balance, adds delta and formats it back. An empty balance is left as is,
     * so deductions and credits do nothing until it has been seeded.
     */
    private void adjustCopperNum(int delta) {
        if (!TextUtils.isEmpty(copperNum)) {
            copperNum = String.valueOf(Integer.valueOf(copperNum) + delta);
        }
    }

    /**
     * Creates fresh description and past-winner fragments and a new adapter on every call. The tab
     * titles come from the string array passed with them.
     */
    private void setupViewPager() {
        String[] stringArray = getResources().getStringArray(R.array.app_reward_desccrition);
        List<Fragment> list = new ArrayList<>();
        list.add(RewardDescriptionFragment.newInstance(detailBean.getTitle()));
        list.add(PastWinUserFragment.newInstance(detailBean.getLast()));
        TabFragmentPagerAdapter<Fragment> tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter<>(getSupportFragmentManager(), list, stringArray);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.rl_this_record)
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_this_record:
                // The record page opens only after a detail has loaded.
                if(detailBean != null) {
                    ARouter.getInstance().build("/app/this/period/record")
                            .withString("key_string", pkId)
                            .navigation();
                }
                break;
        }
    }

    /**
     * Opens the join dialog in mode 2 with a suggested exchange size. It reads detailBean without
     * a null check, so it needs a loaded detail.
     */
    public void showCopperIsNotDalog() {
        int copperNum1 = 0;
        if (!TextUtils.isEmpty(copperNum) && !TextUtils.isEmpty(detailBean.getCopper())) {
            // The shortfall is the price minus the balance. It stays 0 when either string is
            // empty.
            copperNum1 = (Integer.valueOf(detailBean.getCopper()) - Integer.valueOf(copperNum));
        }
        //铜板差额按1150换算并向上取整，每份兑换100，最少100
        exchangeAmount =  (new BigDecimal((double)copperNum1 / 1150).setScale(0, 0).intValue()) * 100;
        if(exchangeAmount < 100) exchangeAmount = 100;
        ParticipatePkDialog dialog = ParticipatePkDialog.newInstance(detailBean.getCopper(), 2, exchangeAmount + "");
        dialog.show(getSupportFragmentManager(), "part");
        dialog.setOnCallBackListener(new ParticipatePkDialog.OnCallBackListener() {
            @Override
            public void callBackListener(int type) {
                StatisticsHelper.sendStatisticsByPosition(
                        "lucky_play_event",
                        "\u94dc\u677f\u4e0d\u8db3\u70b9\u51fb\u5151\u6362\u7edf\u8ba1");
                // Sends exchangeAmount × 11.5 as a string, e.g. 300 becomes "3450". A success
                // arrives on the exchange stream, which credits the balance and retries the join.
                presenter.exchangeCopper((int) (exchangeAmount * 11.5) + "");
            }
        });
    }

    /**
     * On confirm, the gold-shortage dialog dismisses itself, closes this screen and posts
     * GoldShortageEvent for other subscribers.
     */
    public void showGoldIsNotDialog() {
        GoldShorageDialog goldShorageDialog = GoldShorageDialog.newInstance();
        goldShorageDialog.show(getSupportFragmentManager(), "gold");
        goldShorageDialog.setOnCallBackListener(new GoldShorageDialog.OnGoldCallBackListener() {
            @Override
            public void callBackListener() {
                goldShorageDialog.dismiss();
                PlayGroundDetailActivity.this.finish();
                EventBus.getDefault().post(new GoldShortageEvent());
            }
        });

    }

    /**
     * Inflates one item per carousel entry with its text and avatar and adds it to the flipper.
     * The flipper slides vertically every 3000 ms. A null list adds nothing.
     */
    private void addLunboViews(){
        if(lunboList != null) {
            for (int i = 0; i < lunboList.size(); i++) {
                View view = View.inflate(this, R.layout.item_lun_bo_iv, null);
                TextView textView = view.findViewById(R.id.tv_lun_name);
                ImageView imageView = view.findViewById(R.id.iv_lun_bo);
                textView.setText(lunboList.get(i).getStr());
                Glide.with(this).load(lunboList.get(i).getHeadimgurl()).into(imageView);
                mViewFlipper.addView(view);
                mViewFlipper.setInAnimation(AnimationUtils.
                        loadAnimation(this, R.anim.ani_in_y));
                mViewFlipper.setOutAnimation(AnimationUtils.
                        loadAnimation(this, R.anim.ani_out_y));
                mViewFlipper.setFlipInterval(3000);
                mViewFlipper.startFlipping();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the flipper's auto-flipping when the activity is destroyed.
        if(mViewFlipper != null) {
            mViewFlipper.stopFlipping();
        }
    }
}
