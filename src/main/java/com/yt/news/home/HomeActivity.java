/*
 * Runs the home screen: a header with a countdown-reward button sits above a tab strip and a pager
 * holding home, news and video fragments, or only home and video when AppConfig.isSpecialChannel()
 * holds. onCreate sets up the header and EventBus, then the presenter, a broadcast receiver and
 * the reward helpers, and builds the fragments last. Selecting a page switches the header between
 * a light and a dark style. The first switch to dark also loads the video tab's data, once. Back
 * presses go through the parent MainTabActivity only between onResume and onPause. The countdown
 * reward's EntryBean is kept in a static field that is carried across instance-state save and
 * restore.
 */
package com.yt.news.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ad.feed.SougouAdLoader;
import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.example.ace.common.custom_view.CountDownTextView;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.CountDownListener;
import com.example.ace.common.util.DensityUtil;
import com.example.ace.common.util.NotificationSwitchDialog;
import com.example.ace.common.widget.FragmentListPagerAdapter;
import com.example.ace.common.widget.NoScrollViewPager;
import com.joomob.video.jmvideoplay.AutoPlay.AutoPlayManager;
import com.joomob.video.jmvideoplay.JMobVideoPlayer;
import com.yt.news.R;
import com.yt.news.base.NewBaseActivity;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.bean.ScenesTypeEntity;
import com.yt.news.bean.VideoBean;
import com.yt.news.event.EventBusEvent;
import com.yt.news.func.ActiveDialogHelper;
import com.yt.news.func.AppConfig;
import com.yt.news.func.CrashReporter;
import com.yt.news.func.SurpriseRewardHelper;
import com.yt.news.func.back.BackKeyHandler;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.home.firstpage.FirstFragment;
import com.yt.news.home.news.NewsFragment;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.passthrough.PassTopToastHelper;
import com.yt.news.stack.ActivityStack;
import com.yt.news.video.kwad.KwadVideoFragment;
import com.yt.news.widget.CustomTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends NewBaseActivity implements View.OnClickListener, BackKeyHandler, EncourageRewardView {
    @BindView(R.id.layout_head)
    View layout_head;
    @BindView(R.id.tv_countdown)
    CountDownTextView tv_countdown;
    @BindView(R.id.tablayout)
    CustomTabLayout tablayout;
    @BindView(R.id.vp)
    NoScrollViewPager viewpager;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    private FirstFragment firstFragment;
    private NewsFragment newsFragment;
    private KwadVideoFragment kwadVideoFragment;
    private List<Fragment> fragments;
    public static final String KEY_STATIC_ENTRY = "key_static_entry";
    /**
     * Static, so every instance shares it; resetCountdownRewardUI sets it from each non-null
     * reward bean, and onSaveInstanceState/onRestoreInstanceState carry it under KEY_STATIC_ENTRY.
     */
    public static EntryBean staticEntryBean;
    private SurpriseRewardHelper surpriseRewardHelper;
    private EventBus eventBus;
    private MainTabActivity mainTabActivity;
    public static final String ACTION_HOME_REFRESH = "com.ddfun.home_activity.refresh";
    public static final String ACTION_HOME_READ_GUIDE = "com.ddfun.home_activity.guide";
    /**
     * One-shot flag read in onResume: when it is set, the next resume clears it and refreshes only
     * the news page's current page, skipping presenter.refreshData for that resume.
     */
    public static boolean showActivityDialog;
    private ActiveDialogHelper activeDialogHelper;
    public HomePresenter presenter;
    private PassTopToastHelper passTopToastHelper;

    /**
     * Latches to true on the first applyDarkStyle, so the encourage-data reload and the delayed
     * video-tab query run once per activity instance.
     */
    private boolean darkModeApplied;

    /**
     * The header and EventBus are set up and the presenter created before the fragments. The
     * receiver and EventBus registration made here are undone in onStop when the activity is
     * finishing, and otherwise in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activeDialogHelper = new ActiveDialogHelper(this, "newIndex");
        // The root no longer insets for system windows, so the header is drawn under the status
        // bar; the top padding of status-bar height keeps its content below the bar, and 15dp is
        // added on the right.
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarTextColor(this, false);
        layout_head.setPadding(0, CommonUtil.getStatusBarHeight(), DensityUtil.dip2px(15.0F), 0);
        initHeadAndEventBus();
        initPresenter();
        registerRefreshReceiver();
        surpriseRewardHelper = new SurpriseRewardHelper(this);
        passTopToastHelper = new PassTopToastHelper(this);
        // Built after the presenter because the page listener's applyDarkStyle reads
        // presenter.model.
        initFragments();
    }

    private void initPresenter() {
        presenter = new HomePresenter(this);
    }

    /**
     * Unregistered in onStop when finishing, otherwise in onDestroy.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION_HOME_REFRESH);
        intentFilter.addAction("com.ddfun.home_activity.hint");
        intentFilter.addAction("com.ddfun.home_activity.hint_reward");
        intentFilter.addAction(ACTION_HOME_READ_GUIDE);
        registerReceiver(hintReceiver, intentFilter);
    }

    private void initFragments() {
        List<ScenesTypeEntity> mTabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        firstFragment = new FirstFragment();
        newsFragment = new NewsFragment();
        // getParent() is non-null only when this activity is embedded as a child of another
        // activity; otherwise mainTabActivity stays null and the parent calls in
        // showNormalWindowBar and applyDarkStyle are skipped.
        if (getParent() instanceof MainTabActivity) {
            mainTabActivity = (MainTabActivity) getParent();
            newsFragment.setParent(mainTabActivity);
            firstFragment.setParent(mainTabActivity);
            firstFragment.setTabActivity(this);
        }

        // The video fragment is always the last page: index 1 in the special channel and index 2
        // otherwise, which is what the branches of onPageSelected rely on.
        kwadVideoFragment = KwadVideoFragment.newInstance();
        if (AppConfig.isSpecialChannel()) {
            mTabEntities.add(new ScenesTypeEntity("", "首页"));
            mTabEntities.add(new ScenesTypeEntity("", "视频"));
            fragments.add(firstFragment);
            fragments.add(kwadVideoFragment);
        } else {
            mTabEntities.add(new ScenesTypeEntity("", "首页"));
            mTabEntities.add(new ScenesTypeEntity("", "资讯"));
            mTabEntities.add(new ScenesTypeEntity("", "视频"));
            fragments.add(firstFragment);
            fragments.add(newsFragment);
            fragments.add(kwadVideoFragment);
        }
        viewpager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        tablayout.initViewPager(viewpager);
        tablayout.initTab(mTabEntities);
        // A limit equal to the page count (2 or 3) keeps every fragment alive instead of
        // destroying off-screen pages.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps position to style by channel. In the special channel, 0 is home (light) and
                // 1 is video (dark). Otherwise 0 is home, 1 is news (light) and 2 is video (dark).
                // Any other index falls back to light.
                if (position == 0) {
                    applyLightStyle();
                    StatisticsHelper.sendStatisticsByPosition("firstpage_click_events", "切换到首页tab");
                } else if (position == 1) {
                    if (AppConfig.isSpecialChannel()) {
                        applyDarkStyle();
                        StatisticsHelper.sendStatisticsByPosition("firstpage_click_events", "切换到视频页tab");
                    } else {
                        applyLightStyle();
                        StatisticsHelper.sendStatisticsByPosition("firstpage_click_events", "切换到资讯页tab");
                    }
                } else if (position == 2) {
                    applyDarkStyle();
                    StatisticsHelper.sendStatisticsByPosition("firstpage_click_events", "切换到视频页tab");
                } else {
                    applyLightStyle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public CustomTabLayout getTabLayout() {
        return tablayout;
    }

    /**
     * Puts the pager back below the header and gives the header colorF3 on page 0 and white
     * elsewhere. It calls the news style only when the news fragment is actually in the pager.
     */
    private void applyLightStyle() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewpager.getLayoutParams();
        tablayout.setTabColor(R.color.fontColorBlack, R.color.color6A696F);
        if (viewpager.getCurrentItem() == 0) {
            layout_head.setBackgroundColor(getResources().getColor(R.color.colorF3));
        } else {
            layout_head.setBackgroundColor(getResources().getColor(R.color.white));
        }
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_head);
        if (!AppConfig.isSpecialChannel()) {
            newsFragment.showNewsStyle();
        }
        showNormalWindowBar();
    }

    /**
     * Has no effect unless the activity is hosted by MainTabActivity.
     */
    public void showNormalWindowBar() {
        if (mainTabActivity != null) {
            mainTabActivity.switchLightMode();
            mainTabActivity.resetTabTextColor();
            mainTabActivity.setWindowStatusBarColor(false);
        }
    }

    /**
     * The header turns transparent and the BELOW rule is removed, so the pager extends under the
     * header. Only the first call reloads the encourage data and posts onVideoTabFirstShown for
     * 500 ms later.
     */
    private void applyDarkStyle() {
        if (!darkModeApplied) {
            HomePresenter.initEncourageRewardData(this, presenter.model);
            handler.postDelayed(this::onVideoTabFirstShown, 500);
        }
        darkModeApplied = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewpager.getLayoutParams();
        layout_head.setBackgroundColor(getResources().getColor(R.color.transparent));
        layoutParams.removeRule(RelativeLayout.BELOW);
        if (mainTabActivity != null) {
            mainTabActivity.switchDarkMode();
            mainTabActivity.setWindowStatusBarColor(true);
        }
        tablayout.setTabColor(R.color.white, R.color.white);
    }

    /** The activity popup of the video page, asked for once, when the page is first shown. */
    private void onVideoTabFirstShown() {
        activeDialogHelper.queryData("video");
    }

    private void initHeadAndEventBus() {
        layout_head.setBackgroundColor(getResources().getColor(R.color.colorF3));
        // Registered from here on, onEventsCallBack receives events posted to the default bus.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                this.finish();
                break;
            case R.id.red_envelope:
                LoginViaWechatActivity.launch(this, "首页底部红包");
                break;
            case R.id.tv_countdown:
                // The button does nothing until the presenter model holds a countdown reward.
                if (presenter.model.countdownRewardBean == null) return;
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "时段奖励");
                StatisticsHelper.sendClickStatistics("home_event", params);
                // Selected means claimable; it is set when the countdown finishes or when there is
                // none. Otherwise a dialog explaining the timed reward is shown instead of
                // claiming.
                if (tv_countdown.isSelected()) {
                    presenter.acquireCountdownReward();
                } else {
                    AdPromptDialog adPromptDialog = new AdPromptDialog(this);
                    adPromptDialog.setContent("发金币啦！ 点击红包即可领取时段奖励，每小时的整点跟半点都会有一个新的红包等你领取！");
                    adPromptDialog.setConfirmText("领取福利");
                    adPromptDialog.setTitleText("时段奖励");
                    adPromptDialog.loadAd(this);
                    adPromptDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the parent's back handler means back presses are not routed here while the page
        // is hidden; onResume sets it again.
        setBackHandler(null);
        surpriseRewardHelper.loseFocus();
    }

    void setBackHandler(BackKeyHandler backHandleProxy) {
        Activity parent = getParent();
        if (parent instanceof MainTabActivity) {
            ((MainTabActivity) parent).setBackHandleProxy(backHandleProxy);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackHandler(this);
        passTopToastHelper.requestTopData();
        surpriseRewardHelper.resumeFocus();
        // Every resume reloads both the encourage data and the countdown reward data.
        HomePresenter.initEncourageRewardData(this, presenter.model);
        presenter.initCountdownRewardData();
        if (showActivityDialog) {
            showActivityDialog = false;
            if (!AppConfig.isSpecialChannel()) {
                newsFragment.refreshCurrentPage(false);
            }
        } else {
            presenter.refreshData();
        }
        // resumeCount counts resumes of this instance: resumes 1 to 5 skip the check, and from the
        // 6th onward the method below runs, which limits itself to once a day.
        if (++resumeCount > 5) {//进入首页5次后提示开启通知栏功能
            shouldShowNotificationSwitchDialog();
        }
    }

    int resumeCount;

    /**
     * Returns at once if notifications are already on. The stored time defaults to 0, so the first
     * check always passes because now minus 0 is more than a day. After showing the dialog, the
     * current time is saved, so the next dialog needs another 24 hours.
     */
    public void shouldShowNotificationSwitchDialog() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (isEnabled) return;
        SharedPreferences appInfo = PreferenceManager.getDefaultSharedPreferences(this);
        long showTime = appInfo.getLong("home_show_notification_switch_dialog", 0);
        if (System.currentTimeMillis() - showTime > DateUtils.DAY_IN_MILLIS) {
            NotificationSwitchDialog notificationSwitchDialog = new NotificationSwitchDialog(this);
            notificationSwitchDialog.show();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("home_show_notification_switch_dialog", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Has no effect in the special channel, where the news fragment is not shown.
     */
    public void resetWithdraw1CNY(EntryBean bean) {
        if (!AppConfig.isSpecialChannel()) {
            if (newsFragment != null) newsFragment.resetWithdraw1CNY(bean);
        }
    }

    /**
     * A null bean leaves staticEntryBean unchanged. countdownTime is in seconds, so 90 becomes a
     * 90000 ms countdown ticking every 1000 ms, with the button unselected until it ends. A zero,
     * negative or null value makes the reward claimable at once.
     */
    public void resetCountdownRewardUI(HomeCountdownRewardBean rewardBean) {
        if (rewardBean != null) staticEntryBean = rewardBean.entryBean;
        if (rewardBean != null && rewardBean.countdownTime > 0) {
            tv_countdown.startCountDown(rewardBean.countdownTime * 1000, 1000L, new CountDownListener() {
                @Override
                public void onStart() {
                    tv_countdown.setSelected(false);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Milliseconds are turned into whole seconds before formatting, so 89999 ms
                    // shows as 89 seconds.
                    String countdownMillis = CommonUtil.secToTime(millisUntilFinished / 1000);
                    //去掉小时,只保留分钟跟秒
                    tv_countdown.setText(countdownMillis.substring(3));
                }

                @Override
                public void onFinish() {
                    tv_countdown.setSelected(true);
                    tv_countdown.setText("领取");
                }
            });
        } else {
            tv_countdown.setSelected(true);
            tv_countdown.setText("领取");
        }
    }

    /**
     * Shown after the rewarded video succeeds. It loads the ad from the bean's entryBean and
     * prefixes the reward with "+".
     */
    public void showCountdownRewardDialog(HomeCountdownRewardBean rewardBean) {
        RewardDialog rewardDialog = RewardDialog.makeLightImageDialog(this, false);
        rewardDialog.loadAd(rewardBean.entryBean);
        rewardDialog.setConfirmText("领取福利");
        rewardDialog.setTitleText("已获得额外奖励");
        rewardDialog.setRewardCount("+" + rewardBean.reward);
        rewardDialog.enableShowRedEnvelopeDialog(this);
        rewardDialog.show();
    }

    /**
     * Without a video, the double button is hidden and confirm just closes the dialog. With a
     * video, confirm plays a rewarded video through the adapter chosen by the video's type, and a
     * successful play opens showCountdownRewardDialog. The catch covers only building and showing
     * the dialog; exceptions thrown later in the click listener are outside it.
     */
    public void acquireCountdownRewardSuccess(HomeCountdownRewardBean rewardBean) {
        try {
            RewardDialog rewardDialog = RewardDialog.makeLightRewardVideoDialog(this);
            rewardDialog.setRewardCount(rewardBean.reward);
            rewardDialog.setTitleText("已获得时段奖励");
            rewardDialog.enableShowRedEnvelopeDialog(this);
            final VideoBean video = rewardBean.getVideo();
            if (video == null) {
                rewardDialog.setDoubleVisibility(View.GONE);
                rewardDialog.setConfirmText("关闭");
            } else {
                rewardDialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
                    @Override
                    public boolean onConfirmClick(Dialog dialog) {
                        VideoBean.DetailsBean details = video.getDetails();
                        IRewardVideoAdapter rewardAdapter = AdAdapter.getRewardVideoAdapter(details.getType());
                        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(details.getSlotId(), "", rewardBean.getFrom());
                        params.setUseNewApi(true);
                        params.setSort(video.getSort());
                        rewardAdapter.playVideo(HomeActivity.this, params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                            @Override
                            public boolean onSuccess(int index) {
                                showCountdownRewardDialog(rewardBean);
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
            }
            rewardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEncourageReward(HomeEncourageRewardBean rewardBean) {
    }

    @Override
    public void hideEncourageReward() {
    }

    @Override
    public void dismissEncourageReward(HomeEncourageRewardBean rewardBean) {
    }

    /**
     * Acts only while the news fragment is visible, and hands the press to its current inner page
     * if that page is a BackKeyHandler. Returning false leaves the press to the parent.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (!AppConfig.isSpecialChannel()) {
            if (newsFragment != null && newsFragment.isVisible()) {
                int currentItem = newsFragment.getCurrentItem();
                Fragment currFrag = newsFragment.getFragmentByPosition(currentItem);
                if (currFrag instanceof BackKeyHandler) {
                    return ((BackKeyHandler) currFrag).onBackKeyPressed();
                }
            }
        }
        return false;
    }

    /**
     * Ignores every broadcast in the special channel. Only the two hint actions reach the news
     * fragment; the other registered actions pass through without effect.
     */
    BroadcastReceiver hintReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.isSpecialChannel()) {
                return;
            }
            if ("com.ddfun.home_activity.hint".equals(action)) {
                newsFragment.showHint();
            } else if ("com.ddfun.home_activity.hint_reward".equals(action)) {
                newsFragment.showRewardHint();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setData(List<HomeCategoryBean> data) {
        if (!AppConfig.isSpecialChannel()) {
            newsFragment.setData(data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Every touch first notifies the surprise-reward helper and the ad loader, then is dispatched
     * as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        surpriseRewardHelper.obtainFocus();
        SougouAdLoader.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The static entry is written into the saved state so that onRestoreInstanceState can put
        // it back if the static field was lost.
        if (outState != null) outState.putParcelable(KEY_STATIC_ENTRY, staticEntryBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            staticEntryBean = savedInstanceState.getParcelable(KEY_STATIC_ENTRY);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * "clickFirstPage" jumps to page 0 and stops there. If page 0 is already showing, it falls
     * through to the next check, which cannot match the same type.
     */
    @Subscribe
    public void onEventsCallBack(EventBusEvent eventBusEvent) {
        if ("clickFirstPage".equals(eventBusEvent.getType())) {
            if (viewpager != null && viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(0);
                return;
            }
        }
        if ("showActiveDialog".equals(eventBusEvent.getType())) {
            activeDialogHelper.queryData("newIndex");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleanup runs only when finishing, in which case onDestroy skips its own unregistering. A
        // RuntimeException, such as unregistering an unregistered receiver, is reported instead of
        // crashing.
        if (isFinishing()) {
            try {
                ActivityStack.getActivity().remove(this);
                JMobVideoPlayer.releaseAllVideos();
                AutoPlayManager.getInstance().stop();
                tv_countdown.stopCountDown();
                unregisterReceiver(hintReceiver);
                if (eventBus != null) {
                    eventBus.unregister(this);
                }
            } catch (RuntimeException e) {
                CrashReporter.getInstance().handleCatch(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed without finishing, e.g. recreated, so onStop did not undo the registrations.
        if (!isFinishing()) {
            try {
                unregisterReceiver(hintReceiver);
                if (eventBus != null) {
                    eventBus.unregister(this);
                }
            } catch (RuntimeException e) {
                CrashReporter.getInstance().handleCatch(e);
            }
        }
        super.onDestroy();
    }
}
