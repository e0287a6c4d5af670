/*
 * Shows a playground screen with an account header, three tabbed PlayGroundFragment pages, a
 * rotating text marquee and a floating guess button. onCreate builds the Gloading holder, reads
 * the "from" extra, wires the ViewModel and presenter, and then sets up the tabs and listeners.
 * onResume, swipe refresh, dialog callbacks and the login result all call presenter.requestData,
 * and the results come back through three LiveData observers. The DrawBean observer stores the
 * latest data, copies copper and gold into User, chooses between the first-run guide and the gift
 * and sign dialogs, updates the header, feeds the marquee and refreshes each fragment.
 */
package com.yt.news.active.playground;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.JsonUtils;
import com.google.gson.Gson;
import com.luozm.captcha.f;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.playground.bean.CopperBean;
import com.yt.news.active.playground.bean.DrawBean;
import com.yt.news.active.playground.bean.GoldExchangeBean;
import com.yt.news.active.playground.bean.WinInfoBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.stack.ActivityStack;
import com.yt.news.stack.AnimUtils;
import com.yt.news.widget.DefaultRefreshLayout;
import com.yt.news.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound views are filled by ButterKnife, presumably in BaseCompatActivity once setContentView
 * has run, so no field annotated with BindView can be used before that call in onCreate.
 */
public class PlaygroundActivity extends BaseCompatActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTableLayout;

    @BindView(R.id.iv_guess_num)
    ImageView ivGussNum;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mDefaultRefreshLayout;

    /**
     * Holds the three tab pages in tab order, so a tab's position is also its index here; the tab
     * listener and switchFragment both rely on this.
     */
    private List<Fragment> fragments;

    /**
     * Starts at 0, so the first switchFragment call looks up fragments.get(0) as the outgoing
     * page; it is not added yet, so isVisible is false and nothing gets hidden.
     */
    private int currentTabIndex;

    @BindView(R.id.text_switcher)
    TextSwitcher mTvSwitcher;

    @BindView(R.id.scroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.rl_account_info)
    RelativeLayout mRlAccountInfo;

    @BindView(R.id.ll_not_login)
    LinearLayout mLlNotLogin;

    @BindView(R.id.ll_copper_detail)
    LinearLayout mLlCopperDetail;

    @BindView(R.id.btn_head_left)
    View btn_head_left;

    @BindView(R.id.layout_head)
    View mLayoutHead;

    @BindView(R.id.tv_copper_plate)
    TextView mTvCopperPlate;

    private PlayGroundViewModel viewModel;
    /**
     * Built with viewModel and loadService, so setupViewModel has to run after the Gloading holder
     * exists in onCreate.
     */
    private PlayGroundPresenter presenter;
    private Gloading.Holder loadService;
    /**
     * Replaced on every load; the marquee handler reads whatever list is current when each tick
     * fires.
     */
    private List<String> marqueeTexts;
    /**
     * Only ever grows and is never reset; the handler takes it modulo the list size, so a shorter
     * new list cannot go out of range.
     */
    private int marqueeIndex = 0;
    private DrawBean drawBean;
    /**
     * Taken from drawBean.getUser() on each load and may be null until the first load that
     * includes a user.
     */
    private DrawBean.UserBean userBean;
    /**
     * Decides whether the back button shows, how keys are handled, and which activity hosts the
     * guide.
     */
    private String fromSource;//入口位置
    private boolean dataLoaded;
    private AnimatorSet scaleAnimator;
    private boolean refreshRequested;//是否手动刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before Gloading wraps the activity, and initFromIntent comes before
        // setupTabs because each fragment is created with fromSource.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playground);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        // A retry from the loading holder calls reloadData, which sends the same request that
        // onResume sends.
        loadService = Gloading.getDefault().wrap(this).withRetry(PlaygroundActivity.this::reloadData);
        initFromIntent();
        setupTextSwitcher();
        setupViewModel();
        setupTabs();
        setupListeners();
        StatisticsHelper.sendClickStatistics("lucky_play_enter_event",null);
        setupGuessButton();
    }

    private void reloadData() {
        presenter.requestData("", User.getUserId());
    }

    private void setupGuessButton() {
        // Keeps the returned AnimatorSet so animateGuessNum and onRelease can cancel the pulse
        // later.
        scaleAnimator = AnimUtils.showScaleAnim(ivGussNum);
        ivGussNum.setOnClickListener(this::onGuessNumClick);
    }

    /**
     * Logged-in users go to the guess route with the entry source passed on. Otherwise the login
     * screen opens through launch rather than startActivityForResult, so onActivityResult does not
     * reload for this path.
     */
    private void onGuessNumClick(View v) {
        if (User.isLogin()) {
            StatisticsHelper.sendClickStatistics("Lucky_number_enter_event",null);
            ARouter.getInstance().build("/app/guess/num")
                    .withString("from", fromSource)
                    .navigation();
        } else {
            LoginViaWechatActivity.launch(PlaygroundActivity.this, "首页");
        }
    }

    /**
     * Called with true when scrolling stops and false while scrolling. True slides the button back
     * to translation 0 and restarts the scale pulse. False stops the pulse and slides right to
     * (translationX + width) * 2 / 3. From rest with a width of 90 the target is (0 + 90) * 2 / 3
     * = 60; if the button is already at 60, the next call targets (60 + 90) * 2 / 3 = 100.
     */
    private void animateGuessNum(boolean needAnim) {
        float translationX = ivGussNum.getTranslationX();
        float width = ivGussNum.getMeasuredWidth();
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(ivGussNum, "translationX", ivGussNum.getTranslationX(), 0);
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(ivGussNum, "translationX", translationX, (translationX + width) * 2f / 3);
        if (needAnim) {
            animatorRight.cancel();
            animatorLeft.start();
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
            }
            scaleAnimator = AnimUtils.showScaleAnim(ivGussNum);
        } else {
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
            }
            animatorLeft.cancel();
            animatorRight.start();
        }

        // Visibility is set straight after the animators start, so the button is GONE for as long
        // as scrolling lasts and VISIBLE again once it stops.
        ivGussNum.setVisibility(needAnim ? View.VISIBLE : View.GONE);

    }

    /**
     * Runs in onCreate and again in every onResume. With the "farm" source, each call adds this
     * activity to ActivityStack again and requests the farm notice again.
     */
    private void initFromIntent() {
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)) {
            // The back button is shown only for a non-empty source. Without one the screen has no
            // visible way back, which matches dispatchKeyEvent dropping keys in that case.
            btn_head_left.setVisibility(View.VISIBLE);
            btn_head_left.setOnClickListener(this::onHeadLeftClick);
        } else {
            btn_head_left.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("farm")) {
            ActivityStack.getActivity().add(PlaygroundActivity.this);
            FarmActiveHelper.getFarmNoticeInfo(PlaygroundActivity.this, "AmusementTask", new BaseViewHolder(contentView));
        }
    }

    private void onHeadLeftClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        // Turns fitsSystemWindows off so content can sit under the transparent status bar, then
        // pushes the header down by the status bar height so it stays below the bar.
        super.onResume();
        initFromIntent();
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        BitmapUtils.setMarginTop(mLayoutHead, CommonUtil.getStatusBarHeight());
        // Win information is requested only for a logged-in user, while the main data is requested
        // on every resume, so returning from any pushed screen reloads the header and the pages.
        if (User.isLogin()) {
            presenter.requestWinInformation(User.getUserId());
        }
        presenter.requestData("", User.getUserId());
    }

    private void setupListeners() {
        // The spinner is stopped in the DrawBean observer, so a pull shows it until the next
        // emission arrives.
        mDefaultRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                presenter.requestData("", User.getUserId());
            }
        });

        // Scrolling hides the guess button and stopping brings it back with the pulse.
        mObservableScrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                animateGuessNum(true);
            }

            @Override
            public void onScrolling() {
                animateGuessNum(false);
            }
        });
    }

    private void setupTextSwitcher() {
        mTvSwitcher.setInAnimation(getApplicationContext(), R.anim.ani_in_y);
        mTvSwitcher.setOutAnimation(getApplicationContext(), R.anim.ani_out_y);
        // TextSwitcher asks the factory for its child views, so every marquee line uses 12sp gray
        // text.
        mTvSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(getApplication());
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.fontColorGray));
                return textView;
            }
        });
    }

    /**
     * Four of the five targets check login and open the login screen with request code 20, which
     * onActivityResult turns into a reload. The copper detail target has no login check. The
     * reward target does nothing at all until userBean has loaded, even for a user who is logged
     * out.
     */
    @OnClick({R.id.ll_exchange, R.id.tv_mine_record, R.id.ll_copper_detail, R.id.iv_latest_draw, R.id.iv_reward_redemption})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_exchange:
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "游乐园首页兑换点击统计");
                if (!User.isLogin()) {
                    Intent intent = new Intent(PlaygroundActivity.this, LoginViaWechatActivity.class);
                    intent.putExtra("EXTRA_FROM", "游乐园");
                    startActivityForResult(intent, 20);
                    return;
                }
                showCopperExchangeDialog();
                break;
            case R.id.tv_mine_record:
                if (!User.isLogin()) {
                    Intent intent = new Intent(PlaygroundActivity.this, LoginViaWechatActivity.class);
                    intent.putExtra("EXTRA_FROM", "游乐园");
                    startActivityForResult(intent, 20);
                    return;
                }
                // userBean comes from the same getUser() call, so this check also makes sure
                // userBean is non-null before its copper value is read.
                if (drawBean != null && drawBean.getUser() != null) {
                    ARouter.getInstance().build("/app/lastest/draw/record")
                            .withString("key_string", userBean.getCopper())
                            .navigation();
                }
                break;
            case R.id.ll_copper_detail:
                //查看铜板明细
                ARouter.getInstance().build("/app/copper/detail").navigation();
                break;
            case R.id.iv_latest_draw:
                if (!User.isLogin()) {
                    Intent intent = new Intent(PlaygroundActivity.this, LoginViaWechatActivity.class);
                    intent.putExtra("EXTRA_FROM", "游乐园");
                    startActivityForResult(intent, 20);
                    return;
                }
                if (drawBean != null && drawBean.getUser() != null) {
                    ARouter.getInstance().build("/app/lastest/draw")
                            .withString("key_string", userBean.getCopper())
                            .navigation();
                }
                break;
            case R.id.iv_reward_redemption:
                if (userBean != null) {
                    if (!User.isLogin()) {
                        Intent intent = new Intent(PlaygroundActivity.this, LoginViaWechatActivity.class);
                        intent.putExtra("EXTRA_FROM", "游乐园");
                        startActivityForResult(intent, 20);
                        return;
                    }
                    ARouter.getInstance().build("/app/reward/exchange")
                            .withString("key_string", userBean.getCopper())
                            .navigation();
                }
                break;
        }
    }

    /**
     * Exchange runs in two steps. The first dialog is seeded with the user's gold. Its callback
     * opens a confirm dialog with the chosen gold and copper amounts. Confirming sends the copper
     * amount to the presenter, and the result arrives through the exchange LiveData observer.
     * Before the first load userBean is null and nothing opens.
     */
    private void showCopperExchangeDialog() {
        if (userBean != null) {
            CopperExchangeDialog exchangeDialog = CopperExchangeDialog.newInstance(userBean.getGold());
            exchangeDialog.show(getSupportFragmentManager(), "play");
            exchangeDialog.setOnCallBackListener(new CopperExchangeDialog.ExchangeCallback() {
                @Override
                public void callBack(View view, GoldExchangeBean exchangeBean) {
                    SureExchangeDialog dialog = SureExchangeDialog.newInstance(exchangeBean.getGoldNum(), exchangeBean.getCopperNum());
                    dialog.show(getSupportFragmentManager(), "show");
                    dialog.setOnCallBackListener(new SureExchangeDialog.ExchangeCallback() {
                        @Override
                        public void onCallBackListener(View v) {
                            presenter.exchangeCopper(exchangeBean.getCopperNum());
                        }
                    });
                }
            });
        }
    }

    /**
     * Page indices 0 to 2 and the entry source go to each fragment, and only the first page gets
     * the account header view. Tab positions index fragments directly, so the title array has to
     * hold three entries to match the list.
     */
    private void setupTabs() {
        String[] titles = getResources().getStringArray(R.array.app_play_ground_title);
        fragments = new ArrayList<>();
        Fragment newFragment1 = null;
        Fragment newFragment = null;
        Fragment newFragment2 = null;
        newFragment1 = PlayGroundFragment.newInstance(0, fromSource);
        ((PlayGroundFragment) newFragment1).setHightView(mRlAccountInfo);

        newFragment = PlayGroundFragment.newInstance(1, fromSource);
        newFragment2 = PlayGroundFragment.newInstance(2, fromSource);

        fragments.add(newFragment1);
        fragments.add(newFragment);
        fragments.add(newFragment2);

        for (int i = 0; i < titles.length; i++) {
            mTableLayout.addTab(mTableLayout.newTab());
            // getTabAt(i) returns the tab that was just added, because the tabs are appended in
            // order starting from an empty layout.
            TabLayout.Tab tab = mTableLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.my_tab_item);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(titles[i]);
            }
        }
        // The first page is shown before the listener is attached, so the initial page does not
        // depend on a selection callback.
        switchFragment(fragments.get(0), null, 0);
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(fragments.get(tab.getPosition()), null, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each message shows marqueeTexts[marqueeIndex % size] and then increments the index. With 3
     * texts and an index of 7 it shows item 1, and the next tick shows item 2. The message's what
     * is overwritten with the index, which is the value that startMarqueeIfNeeded and onRelease
     * look for.
     */
    private Handler marqueeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (marqueeTexts != null && !marqueeTexts.isEmpty()) {
                mTvSwitcher.setText(marqueeTexts.get(marqueeIndex % marqueeTexts.size()));
                marqueeIndex++;
                Message message = marqueeHandler.obtainMessage(1);
                message.what = marqueeIndex;
                // The loop reschedules itself every 3000 ms for as long as marqueeTexts is
                // non-null and non-empty. Later loads only swap the list that this loop reads.
                marqueeHandler.sendMessageDelayed(message, 3000);
            }
        }
    };

    private void startMarquee() {
        // Sent without delay, so the first line appears as soon as data arrives, and later lines
        // follow at the handler's fixed interval.
        Message message = marqueeHandler.obtainMessage(1);
        message.what = marqueeIndex;
        marqueeHandler.sendMessage(message);
    }

    private void setupViewModel() {
        // The ViewModel is scoped to this activity. The presenter posts into its LiveData, and the
        // observers below are tied to the activity lifecycle, so they fire only while it is
        // started.
        viewModel = ViewModelProviders.of(this).get(PlayGroundViewModel.class);
        presenter = new PlayGroundPresenter(viewModel, this, loadService);

        viewModel.getLiveData().observe(PlaygroundActivity.this, new Observer<DrawBean>() {
            @Override
            public void onChanged(@Nullable DrawBean newData) {
                // The spinner stops on every emission, null included, so a failed refresh does not
                // leave it spinning.
                mDefaultRefreshLayout.setRefreshing(false);
                if (newData != null) {
                    drawBean = newData;
                    userBean = newData.getUser();
                    // Copper and gold are copied into User and saved only when the response
                    // carries a user part and a User instance exists.
                    if (drawBean.getUser() != null && User.getInstance() != null) {
                        User.getInstance().setCopperNum(userBean.getCopper());
                        User.getInstance().setGold(userBean.getGold());
                        User.getInstance().saveToLocal();
                    }
                    // On the first run the guide is shown, and the gift and sign dialogs wait for
                    // its onRemoved callback. On later runs they are shown here directly. Each of
                    // them reloads when closed, so while their flags stay at 1 a new emission can
                    // show them again.
                    boolean is_show_guide = f.getBoolean(getApplicationContext(), "is_show_guide");
                    if (!is_show_guide) {
                        showGuide();
                    } else {

                        // The gift dialog needs is_open == 1 and a logged-in user; its callback
                        // reloads so the header picks up the new balance.
                        if (drawBean != null && drawBean.getIs_open() == 1 && User.isLogin()) {
                            StatisticsHelper.sendStatisticsByPosition(" LUCKY_PLAY_EVENT", "送20000铜板弹窗展示");
                            PlayGuideDialogFragment playGuideDialogFragment = PlayGuideDialogFragment.newInstance();
                            playGuideDialogFragment.show(getSupportFragmentManager(), "play");
                            playGuideDialogFragment.setOnCallBackListener(new PlayGuideDialogFragment.OnCallBackListener() {
                                @Override
                                public void callBack() {
                                    presenter.requestData("", User.getUserId());
                                }
                            });
                        }
                        // The sign dialog takes the day count and day rule from the response, and
                        // dismissing it triggers a reload.
                        if (User.isLogin() && drawBean.getIs_sign_open() == 1) {
                            PlaySignDialog signDialog = PlaySignDialog.newInstance(drawBean.getDay(), drawBean.getDay_rule());
                            signDialog.show(getSupportFragmentManager(), "paly");
                            signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    presenter.requestData("", User.getUserId());
                                }
                            });
                        }
                    }
                    updateAccountView(userBean);

                    // The list is swapped before the start check, so a loop that is already
                    // running shows the new texts from its next tick on.
                    marqueeTexts = newData.getLunbo();
                    startMarqueeIfNeeded(newData.getLunbo());
                    dataLoaded = true;
                    // Each page is refreshed after the header and the User values above have been
                    // updated.
                    for (Fragment fragment : fragments) {
                        ((PlayGroundFragment) fragment).refreshData();
                    }
                }
            }
        });

        viewModel.getWinInformation().observe(PlaygroundActivity.this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean info) {
                // Data is parsed into a list of WinInfoBean, and the dialog appears only for a
                // non-empty list.
                if (info.success()) {
                    List<WinInfoBean> winInfoBeans = JsonUtils.jsonToArrayList(info.getData(), WinInfoBean.class);

                    if (!CollectionUtils.isEmpty(winInfoBeans)) {
                        WininformationDialog dialog = WininformationDialog.newInstance(winInfoBeans);
                        dialog.show(getSupportFragmentManager(), "win");
                        dialog.setOnCallBackListener(new WininformationDialog.WinInfoCallback() {
                            @Override
                            public void callBackListener(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_view_win:
                                        // The view button opens the draw record only once draw
                                        // data with a user has loaded; either button then closes
                                        // the dialog.
                                        if (drawBean != null && drawBean.getUser() != null) {
                                            ARouter.getInstance().build("/app/lastest/draw/record").withString("key_string", userBean.getCopper()).navigation();
                                        }
                                        dialog.dismiss();
                                        break;
                                    case R.id.btn_accept:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });

        viewModel.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean info) {
                // The response data is parsed as a CopperBean, and its copper value becomes the
                // new header balance and the cached balance in userBean and User.
                CopperBean copperBean = new Gson().fromJson(info.getData(), CopperBean.class);
                mTvCopperPlate.setText(copperBean.getCopper());
                if (userBean != null) {
                    userBean.setCopper(copperBean.getCopper());
                    User.getInstance().setCopperNum(copperBean.getCopper());
                    User.getInstance().saveToLocal();
                }
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "游乐园首页点击铜板兑换成功统计");
                // The success dialog shows the amount the presenter recorded for this exchange
                // together with the new balance.
                ExchangeSuccessDialog dialog = ExchangeSuccessDialog.newInstance(presenter.getExchangeCopperNum(),copperBean.getCopper());
                dialog.show(getSupportFragmentManager(),"Exchange");
            }
        });
    }

    /**
     * When logged in, the copper of userBean is displayed if userBean is non-null.
     */
    private void updateAccountView(DrawBean.UserBean userBean) {
        if (User.isLogin()) {
            mLlNotLogin.setVisibility(View.GONE);
            mLlCopperDetail.setVisibility(View.VISIBLE);
            if (userBean != null) {
                mTvCopperPlate.setText(userBean.getCopper());
            }
        } else {
            // When logged out the prompt view replaces the copper detail, whatever userBean holds.
            mLlNotLogin.setVisibility(View.VISIBLE);
            mLlCopperDetail.setVisibility(View.GONE);
        }
    }

    private void startMarqueeIfNeeded(List<String> t) {
        // The loop starts whenever no message is pending, since the pending one always carries
        // the current marqueeIndex. Later loads reuse the running loop instead of
        // starting a second one.
        if (!marqueeHandler.hasMessages(marqueeIndex)) {
            startMarquee();
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Removes the pending marquee message by the index it carries, stops the pulse, and takes
        // this activity off ActivityStack, undoing the add made for the farm source.
        marqueeHandler.removeMessages(marqueeIndex);
        marqueeHandler.removeCallbacks(null);
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        ActivityStack.getActivity().remove(PlaygroundActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the current page if it is visible, then shows the target page, adding it under
     * content_frame the first time it is used. All three pages are PlayGroundFragment, so they
     * share one tag. The transaction is committed even after the state has been saved, without an
     * exception. currentTabIndex is updated last, so the next call hides this page.
     */
    private void switchFragment(Fragment to, Bundle result, int position) {
        Fragment from = null;
        if (currentTabIndex >= 0) {
            from = fragments.get(currentTabIndex);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null && from.isVisible()) {
            transaction.hide(from);
        }
        if (!to.isAdded()) {
            transaction.add(R.id.content_frame, to, to.getClass().getSimpleName());
        } else {
            transaction.show(to);
        }
        transaction.commitAllowingStateLoss();
        currentTabIndex = position;
    }

    private void showGuide() {
        // The flag is written before the guide is built, so the guide does not return on a later
        // load even if this one is never finished.
        f.put(getApplicationContext(), "is_show_guide", true);
        Builder guide;
        // Without an entry source the guide is attached to getParent(), the activity embedding
        // this one. With a source it is attached to this activity.
        if (TextUtils.isEmpty(fromSource)) {
            guide = NewbieGuide.with(getParent());
        } else {
            guide = NewbieGuide.with(this);
        }
        GuidePage drawGuide = GuidePage.newInstance();
        drawGuide.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_translat));
        // alwaysShow(true) leaves the once-only check to the is_show_guide flag written above.
        guide.alwaysShow(true).setLabel("guidePlay").addGuidePage(
                //指定引导页布局及点击后关闭引导的视图id
                drawGuide.setEverywhereCancelable(false).setLayoutRes(R.layout.view_guide_first, R.id.btn_sure).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                    }
                })).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {

            }

            @Override
            public void onRemoved(Controller controller) {
                if (drawBean != null && drawBean.getIs_open() == 1 && User.isLogin()) {
                    StatisticsHelper.sendStatisticsByPosition(" LUCKY_PLAY_EVENT", "送20000铜板弹窗展示");
                    PlayGuideDialogFragment playGuideDialogFragment = PlayGuideDialogFragment.newInstance();
                    playGuideDialogFragment.show(getSupportFragmentManager(), "play");
                    playGuideDialogFragment.setOnCallBackListener(new PlayGuideDialogFragment.OnCallBackListener() {
                        @Override
                        public void callBack() {
                            presenter.requestData("", User.getUserId());
                        }
                    });
                }
                if (User.isLogin() && drawBean.getIs_sign_open() == 1) {
                    PlaySignDialog signDialog = PlaySignDialog.newInstance(drawBean.getDay(), drawBean.getDay_rule());
                    signDialog.show(getSupportFragmentManager(), "paly");
                    signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            presenter.requestData("", User.getUserId());
                        }
                    });
                }
            }
        });
        guide.build().show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With a source, the back key finishes the screen and other keys go to super. Without one,
        // returning false without calling super means the event is not passed on.
        if (!TextUtils.isEmpty(fromSource)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up, but finish runs only on up, so one press
                // finishes the screen once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    finish();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled login also refreshes the screen.
        if (requestCode == 20) {
            presenter.requestData("", User.getUserId());
        }
    }


}
