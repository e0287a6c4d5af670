/*
 * Shows one news article in a web view and runs a timed reading reward around it. onCreate sets up
 * the view model, web view, countdown and dialogs, then reset() loads the article URL from the
 * intent and asks whether the article can still earn; the answer arrives through a LiveData
 * observer, and a positive one starts the countdown. When the countdown finishes, a read report
 * goes out and the screen shows gold, a lottery offer or a puzzle check, then asks about
 * availability again. Scrolling keeps an article countdown running, and while an ad reward is
 * pending the web client sends off-filter links to a separate ad page. Touches are sampled the
 * whole time and reported when the screen is released; a recreation carries them through the saved
 * state.
 */
package com.yt.news.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.nativead.NativeAd;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chuanshanjia.ad.BannerAdLoader;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.behavior_statistic.BehaviorBean;
import com.example.ace.common.behavior_statistic.BehaviorReporter;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.TaskScheduler;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.CommonUtil;
import com.google.gson.Gson;
import com.luozm.captcha.Captcha;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.share.ShareListener;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.BaseDialog;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.gold.GoldGetDialog;
import com.yt.news.func.SafeObserver;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.home.HomeModel;
import com.yt.news.invite.InviteActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.setting.TextSizeSettings;
import com.yt.news.report.NewsReportApi;
import com.yt.news.stack.ActivityStack;
import com.yt.news.task.sign.SignTaskActivity;
import com.yt.news.countdown_view.CountdownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Route(path = "/app/NewsWebView")
public class NewsWebView extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Preferences key for the countdown's step progress. It is one value in the default SPUtils
     * store, not one per article, so a partly read article passes its progress to whichever
     * countdown reads it next. Only a finished countdown or a closed login guide writes 0.
     */
    public static final String KEY_NEWS_PROGRESS = "KEY_NEWS_PROGRESS";
    /**
     * Lottery page address; the reward dialog appends the current user id as a userId query
     * parameter when it opens this page.
     */
    public static final String LOTTERY_URL = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_AD_SLOT_ID";

    /**
     * Static flag read in onResume: while it is true, each resume reloads the article URL.
     * onNewIntent clears it before resetting the screen.
     */
    public static boolean WEBVIEWREFRESH;

    /**
     * URL last handed to the web view by loadUrl().
     */
    private String currentUrl;

    private SPUtils spUtils;
    /**
     * Main-thread handler for the delayed read report and the guide tip's auto-hide; onRelease
     * removes only a pending tip hider.
     */
    private Handler handler = new Handler();

    //=======================布局================
    @BindView(R.id.symbol_login)
    View symbol_login;

    /**
     * Animated invite button; it opens invites when the user is logged in and opens login
     * otherwise.
     */
    @BindView(R.id.btn_invite)
    SVGAImageView btn_invite;

    /**
     * Share hint that showHintAnimation() makes opaque for five seconds.
     */
    @BindView(R.id.tv_hint)
    View tv_hint;

    /**
     * Reading timer. Its finish, step and progress callbacks, wired in initCountdown(), drive the
     * whole reward flow.
     */
    @BindView(R.id.view_countdown)
    CountdownView view_countdown;

    /**
     * Shown when the countdown finishes for a logged-out user. Tapping it opens login; closing it
     * restarts the countdown from zero.
     */
    @BindView(R.id.vg_login_guide)
    ViewGroup vgLoginGuide;
    /**
     * Banner containers that resetAdBanner() fills from the slotIdTop and slotIdBottom extras;
     * each hides itself when its ad is dismissed or clicked.
     */
    @BindView(R.id.container_top_ad)
    ViewGroup container_top_ad;
    @BindView(R.id.container_bottom_ad)
    ViewGroup container_bottom_ad;


    /**
     * Overlay that dims the screen around highlighted regions for the first-use guide built in
     * showGuide().
     */
    @BindView(R.id.layout_highlight)
    PartTransparentLayout layout_highlight;

    /**
     * Guide tip strip. guideTipHider holds the pending auto-hide task while a timed tip is showing
     * and is null otherwise; the scroll listeners use that null to know an untimed tip may be
     * hidden.
     */
    @BindView(R.id.layout_guide_tip)
    ViewGroup layoutGuideTip;
    @BindView(R.id.tv_guide_tip)
    TextView tvGuideTip;
    private Runnable guideTipHider;

    /**
     * Ad reward tip. It shows ActData's start tip when the earn response marks an ad reward as
     * pending, and its failure tip when the ad page returns without RESULT_OK.
     */
    @BindView(R.id.layout_ad_tip)
    ViewGroup layoutAdTip;
    @BindView(R.id.tv_ad_tip)
    TextView tvAdTip;

    /**
     * Page load bar handed to WebViewUtil during web view setup.
     */
    ProgressBar loadingProgress;
    /**
     * Web view with scroll callbacks; reset() attaches or removes the listener that keeps the
     * countdown going.
     */
    ScrollWebView webView;

    protected NewsViewModel viewModel;

    /**
     * Wrapper around the countdown that onPageStarted hides on pages outside the reward prefixes.
     */
    @BindView(R.id.layout_countdown)
    View layout_countdown;

    /**
     * Ad reward settings parsed from the earn response's data2. They are kept across recreation
     * and passed to the ad page.
     */
    ActData actData;

    /**
     * True while the article still offers an ad reward, and only then does
     * shouldOverrideUrlLoading divert links. It is cleared when the ad page returns RESULT_OK.
     */
    private boolean adRewardPending = false;

    /**
     * Time of the last successful earn response; an article read report is never sent sooner than
     * 1000 ms after it.
     */
    private long lastShowTime;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the ad settings and the touch samples gathered so far, so a recreated screen
        // continues with both.
        outState.putParcelable(KEY_ACT_DATA, actData);
        outState.putParcelableArrayList(KEY_BEHAVIOR_BEANS, behaviorBeans);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        actData = savedInstanceState.getParcelable(KEY_ACT_DATA);
        ArrayList<BehaviorBean> savedBeans = savedInstanceState.getParcelableArrayList(KEY_BEHAVIOR_BEANS);
        if (savedBeans != null) {
            // Inserting at index 0 places the restored samples ahead of any touches the new
            // instance has already recorded, keeping the list in time order.
            behaviorBeans.addAll(0, savedBeans);
        }
    }

    public static final String KEY_ACT_DATA = "KEY_ACT_DATA";
    public static final String EXTRA_ACT_DATA = "EXTRA_ACT_DATA";

    /**
     * Starts the intent built by getLaunchIntent.
     */
    public static void launch(Context context, String id, String url, String text, String image) {
        Intent intent = getLaunchIntent(context, id, url, text, image);
        context.startActivity(intent);
    }

    /**
     * The four extras written here are read back by getId(), getUrl(), getShareText() and
     * getShareImage(); other extras such as isVideoNews or share_task_id must be added by the
     * caller.
     */
    public static Intent getLaunchIntent(Context context, String id, String url, String text, String image) {
        Intent intent = new Intent(context, NewsWebView.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("shareText", text);
        intent.putExtra("shareImage", image);
        return intent;
    }

    /**
     * Intent extra naming the page that opened a screen. This class writes it when opening login
     * and compares it with SignTaskActivity.FROM on the home button.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    /**
     * Value of the "from" extra. "farm" registers the screen with the activity stack and farm
     * helper, and makes the home button just finish.
     */
    private String fromSource;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //=======================初始化=============================
        spUtils = SPUtils.getInstance();
        loadingProgress = findViewById(R.id.pb_loading);
        // Order matters here. The view model and presenter must exist before reset() calls
        // checkEarnAvailability(), and the web view and countdown must be set up before reset()
        // loads the URL and attaches the scroll listener.
        initViewModel();
        initWebView();
        initCountdown();
        initRewardDialog();
        reset();
        BitmapUtils.loadSVGImage(this, "invite.svga", btn_invite);
        resetAdBanner();
        if (getIntent().getBooleanExtra(EXTRA_IS_SHOW_GUIDE, false)) {
            // Posting to the countdown view defers the guide until after layout, so showGuide()
            // reads real window positions.
            view_countdown.post(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            });
        }
        handleFromIntent();
    }

    /**
     * Runs from onCreate and again after each successful earn response.
     */
    private void handleFromIntent() {
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)) {
            if ("farm".equals(fromSource)) {
                ActivityStack.getActivity().add(this);
                FarmActiveHelper.getFarmNoticeInfo(this, "ReadNews", new BaseViewHolder(contentView));
            }
        }
    }

    /**
     * Subclasses may return another layout, but it still has to contain every view bound and
     * looked up here.
     */
    protected int getLayoutId() {
        return R.layout.activity_news_webview;
    }

    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        // Handles the earn availability result. On success, data2 (when present) carries the ad
        // reward settings, and data decides the countdown: exactly 30 enables earning and starts
        // from the stored progress, while any other integer leaves earning disabled. data must
        // parse as an integer. A failure with code "400" shows the reward-exhausted dialog; other
        // failures change nothing.
        viewModel.getEarnAvailabilityLiveData().observe(this, new SafeObserver<HttpResponseBean>() {
            @Override
            public void onSafetyChanged(@Nullable HttpResponseBean response) {
                if (response.success()) {
                    String data2 = response.getData2();
                    if (!TextUtils.isEmpty(data2)) {
                        actData = new Gson().fromJson(data2, ActData.class);
                        adRewardPending = actData.isIs_read();
                        if (adRewardPending) {
                            layoutAdTip.setVisibility(View.VISIBLE);
                            tvAdTip.setText(actData.getStartTip());
                        } else {
                            layoutAdTip.setVisibility(View.GONE);
                        }
                    }
                    // Marks when earning was confirmed, for the 1000 ms floor applied in
                    // onFinished.
                    lastShowTime = System.currentTimeMillis();
                    int data = Integer.parseInt(response.getData());
                    handleFromIntent();
                    if (data == 30) {
                        view_countdown.setEarnEnabled(true);
                        countDown();
                    } else {
                        view_countdown.setEarnEnabled(false);
                    }
                } else {
                    if (TextUtils.equals(response.getCode(), "400")) {
                        AdPromptDialog dialog = new AdPromptDialog(NewsWebView.this);
                        dialog.setContent("这篇新闻的奖励已领完,回到首页看看其他新闻吧");
                        dialog.setTitleText("温馨提示");
                        dialog.loadAd(NewsWebView.this);
                        dialog.show();
                    }
                }
            }
        });

        // Lottery result fetched after returning from the lottery page; its "gold" field goes to
        // the gold dialog.
        viewModel.getLotteryRewardLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject s) {
                String gold = s.optString("gold");
                showGoldGet(gold);
            }
        });

        // The presenter gets the view model whose streams are observed above;
        // checkEarnAvailability() and onActivityResult() call it.
        earnPresenter = new NewsEarnPresenter(viewModel);
    }

    /**
     * Called for the availability and lottery requests; created in initViewModel().
     */
    NewsEarnPresenter earnPresenter;

    protected void initWebView() {
        webView = findViewById(R.id.wv);
        // Applies the saved text size before the shared web view setup.
        TextSizeSettings.resetWebviewTextSize(webView, TextSizeSettings.getWebviewTextSize());

        WebViewUtil.initWebview(this, webView, loadingProgress);
        WebViewUtil.addJSInterface(this, webView);

        webView.setWebViewClient(webViewClient);
    }

    /**
     * True only when the home data is loaded and carries a reward prefix list. Without it, every
     * page keeps the countdown and no link is diverted.
     */
    private boolean hasRewardFilter() {
        return HomeModel.bean != null && HomeModel.bean.rewardFilter != null;
    }

    /**
     * Web client that ties page navigation to the reward prefix rules.
     */
    private BaseAdWebViewClient webViewClient = new BaseAdWebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // hide the countdown on pages that match none of the reward prefixes
            boolean hide = false;
            // With a prefix list of one entry P, a URL starting with P keeps the countdown visible
            // and any other URL hides it. An empty list hides it on every page.
            if (hasRewardFilter()) {
                hide = true;
                for (String prefix : HomeModel.bean.rewardFilter) {
                    if (url.startsWith(prefix)) {
                        hide = false;
                        break;
                    }
                }
            }
            if (hide) {
                layout_countdown.setVisibility(View.GONE);
            } else {
                layout_countdown.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While an ad reward is pending, an http or https link matching none of the reward
            // prefixes opens in NewsAdWebView instead. It uses a copy of this screen's intent
            // carrying the new url and actData. Returning true stops this web view from loading
            // the link, and request code 3013 is matched in onActivityResult.
            if (adRewardPending && hasRewardFilter()) {
                if (url.startsWith("https") || url.startsWith("http")) {
                    boolean hit = false;
                    for (String prefix : HomeModel.bean.rewardFilter) {
                        if (url.startsWith(prefix)) {
                            hit = true;
                            break;
                        }
                    }
                    if (!hit) {
                        Intent i = new Intent(getIntent());
                        i.putExtra("url", url);
                        i.setClass(NewsWebView.this, NewsAdWebView.class);
                        i.putExtra(NewsWebView.EXTRA_ACT_DATA, actData);
                        startActivityForResult(i, 3013);
                        return true;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    protected void initCountdown() {
        // Default length is 35 × 1000 = 35000 ms; countDown(int) can replace it with a length
        // given in seconds.
        view_countdown.setCountdownMilliSec(35 * 1000);

        // Tapping the timer opens the read reward page when logged in and login otherwise, and
        // sends a click statistic naming which case happened.
        view_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> info = new HashMap<>();
                if (User.isLogin()) {
                    startActivity(MyWebview.getStartIntent(NewsWebView.this, HttpClient.getBASE_URL() + "/app/web/readReward", "normaltype"));
                    info.put("type", "已登录");
                } else {
                    goToLogin();
                    info.put("type", "未登录");
                }
                StatisticsHelper.sendClickStatistics("news_webview_countdown", info);
            }
        });
        view_countdown.setOnFinishedListener(new CountdownView.CountdownFinishListener() {
            @Override
            public void onFinished() {
                // Logged-out users get the login guide instead of a report. For articles, the
                // stored progress is cleared first, and the report is held until 1000 ms after
                // lastShowTime: if earning was confirmed 400 ms ago, the report is posted 600 ms
                // later.
                if (User.isLogin()) {
                    if (isVideoNews()) {
                        // A video report shows gold and then either a puzzle check or a new
                        // availability request, which can start the next countdown. On failure
                        // nothing further happens.
                        NewsReportApi.sendReadVideoReport(getId(), false, new NewsReportApi.ReportCallback() {
                            @Override
                            public void onSuccess(String data, boolean doCaptcha, JSONObject jsonObject) {
                                showGoldGet(data);
                                if (doCaptcha) {
                                    showCaptchaDialog();
                                } else {
                                    checkEarnAvailability();
                                }
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
                    } else {
                        NewsWebView.this.spUtils.put(KEY_NEWS_PROGRESS, 0f);
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - lastShowTime < 1000) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    reportReadAndReward();
                                }
                            }, 1000 - (nowTime - lastShowTime));
                        } else {
                            reportReadAndReward();
                        }
                    }
                } else {
                    vgLoginGuide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStepComplete() {
                super.onStepComplete();
                // shownGuideUrls is static, so the untimed scroll hint appears once per URL for
                // the life of the process.
                if (!shownGuideUrls.contains(getUrl())) {
                    showGuideTip("往下滑动继续阅读可获得收益", false);
                    shownGuideUrls.add(getUrl());
                }
            }

            @Override
            public void onStepProgress(float progress) {
                super.onStepProgress(progress);
                // Persists each step's progress so the next countdown, even on another article,
                // resumes from it.
                spUtils.put(KEY_NEWS_PROGRESS, progress);
            }
        });
    }

    /**
     * Opens login for request code 11 and tags the source in both from extras. onActivityResult
     * treats result code 180914 from any request as a completed return: it hides the guide and
     * rechecks availability.
     */
    private void goToLogin() {
        Intent intent = new Intent(NewsWebView.this, LoginViaWechatActivity.class);
        intent.putExtra(EXTRA_FROM, "新闻详情页");
        intent.putExtra("from", "NewsWebView");
        startActivityForResult(intent, 11);
    }

    /**
     * Static, so URLs that already showed the scroll hint are remembered across screen instances;
     * nothing here clears the list.
     */
    private static List<String> shownGuideUrls = new LinkedList<>();

    /**
     * Lottery offer shown after a read report with lottery set. Both the confirm button and the
     * image open the lottery page for request code 3008; its return dismisses this dialog and
     * fetches the lottery reward.
     */
    private void initRewardDialog() {
        rewardDialog = RewardDialog.makeLightRewardVideoDialog(this, false);
        rewardDialog.setTitleText("恭喜获得抽取金币机会");
        rewardDialog.setConfirmText("立即抽金币");
        rewardDialog.setDoubleVisibility(View.GONE);
        rewardDialog.setOnItemClickListener(new BaseDialog.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                Intent intent = MyWebview.getStartIntent(NewsWebView.this, LOTTERY_URL + "&userId=" + User.getUserId(), "normaltype");
                startActivityForResult(intent, 3008);
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                Intent intent = MyWebview.getStartIntent(NewsWebView.this, LOTTERY_URL + "&userId=" + User.getUserId(), "normaltype");
                startActivityForResult(intent, 3008);
                return false;
            }
        });
    }

    /**
     * A single lottery dialog reused for every read report.
     */
    RewardDialog rewardDialog;

    /**
     * Sends the article read report. With lottery true, the reward dialog shows "+" and the amount
     * and holds the puzzle check or recheck until it is dismissed. Otherwise the gold dialog shows
     * at once and the next step follows immediately. On failure nothing further happens, so no new
     * countdown starts.
     */
    private void reportReadAndReward() {
        NewsReportApi.sendReadReport(getId(), false, new NewsReportApi.ReportCallback() {
            @Override
            public void onSuccess(String data, boolean doCaptcha, JSONObject jsonObject) {
                boolean lottery = jsonObject.optBoolean("lottery", false);
                if (lottery) {
                    rewardDialog.setRewardCount("+" + data);
                    // Set again on every lottery report, replacing the previous listener, because
                    // doCaptcha differs per response.
                    rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (doCaptcha) {
                                showCaptchaDialog();
                            } else {
                                checkEarnAvailability();
                            }
                        }
                    });
                    rewardDialog.setImageUrl(jsonObject.optString("image_url"));
                    rewardDialog.show();
                } else {
                    showGoldGet(data);
                    if (doCaptcha) {
                        showCaptchaDialog();
                    } else {
                        checkEarnAvailability();
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Set by the launching intent. Video news counts down without scroll tracking and reports
     * through the video endpoint.
     */
    protected boolean isVideoNews() {
        return getIntent().getBooleanExtra("isVideoNews", false);
    }

    /**
     * A new tip first cancels any pending hide, so an older timer cannot hide it. Timed tips hide
     * after 3 × 1000 = 3000 ms; untimed tips stay until the next scroll.
     */
    public void showGuideTip(String msg, boolean autoDismiss) {
        if (guideTipHider != null) {
            handler.removeCallbacks(guideTipHider);
        }
        layoutGuideTip.setVisibility(View.VISIBLE);
        tvGuideTip.setText(msg);
        if (autoDismiss) {
            guideTipHider = new Runnable() {
                @Override
                public void run() {
                    layoutGuideTip.setVisibility(View.GONE);
                    guideTipHider = null;
                }
            };
            handler.postDelayed(guideTipHider, 3 * 1000);
        } else {
            guideTipHider = null;
        }
    }

    /**
     * Duration is in seconds: countDown(20) sets 20000 ms before starting.
     */
    public void countDown(int duration) {
        view_countdown.setCountdownMilliSec(duration * 1000);
        countDown();
    }

    /**
     * Starts from the stored progress, so a partly run countdown continues instead of restarting.
     */
    public void countDown() {
        float progress = spUtils.getFloat(KEY_NEWS_PROGRESS, 0f);
        view_countdown.countdown(progress);
    }

    public void cancelCountDown() {
        // Checks for a null view before cancelling.
        if (view_countdown != null) view_countdown.cancelCountdown();
    }

    private void showGoldGet(String gold) {
        // gold must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise.
        GoldGetDialog dialog = GoldGetDialog.makeGoldGet(this, Integer.valueOf(gold));
        dialog.show();
    }

    /**
     * Brings the screen to the state for the current intent. It loads the URL, disables earning
     * until the server answers, picks video or scroll mode, then requests availability. Called
     * from onCreate and onNewIntent.
     */
    public void reset() {
        loadUrl();
        view_countdown.setEarnEnabled(false);
        if (isVideoNews()) {
            webView.setListener(null);
            view_countdown.setIsVideoNews(true);
        } else {
            view_countdown.setIsVideoNews(false);
            // A scroll in either direction resets the countdown's valid-progress rate and resumes
            // it if paused. It also hides the guide tip only when no auto-hide is pending, that
            // is, for untimed tips.
            webView.setListener(new ScrollWebView.ScrollListener() {
                @Override
                public void onScrollUp() {
                    view_countdown.resetValidProgressRate();
                    if (!view_countdown.isRunning()) {
                        view_countdown.resumeCountdown();
                    }
                    if (NewsWebView.this.layoutGuideTip.getVisibility() == View.VISIBLE && guideTipHider == null)
                        NewsWebView.this.layoutGuideTip.setVisibility(View.GONE);
                }

                @Override
                public void onScrollDown() {
                    view_countdown.resetValidProgressRate();
                    if (!view_countdown.isRunning()) {
                        view_countdown.resumeCountdown();
                    }
                    if (NewsWebView.this.layoutGuideTip.getVisibility() == View.VISIBLE && guideTipHider == null)
                        NewsWebView.this.layoutGuideTip.setVisibility(View.GONE);
                }
            });
        }
        checkEarnAvailability();

        // The share hint applies only to articles opened with a share task id.
        if (!CommonUtil.isNull(getShareTaskId())) {
            showHintAnimation();
        }
    }

    /**
     * Logged-in users wait for the server's answer in the earn observer. Logged-out users get a
     * local countdown whose finish shows the login guide.
     */
    public void checkEarnAvailability() {
        if (User.isLogin()) {
            earnPresenter.requestEarnAvailability(getId(), isVideoNews());
        } else {
            view_countdown.setEarnEnabled(true);
            countDown();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before reset(), because every getter and reset() read the current
        // intent.
        setIntent(intent);
        WEBVIEWREFRESH = false;
        reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (User.isLogin()) {
            symbol_login.setVisibility(View.GONE);
        } else {
            symbol_login.setVisibility(View.VISIBLE);
        }

        if (WEBVIEWREFRESH) {
            loadUrl();
        }
        // Video news has no scroll events to resume the timer, so it resumes here after onStop
        // cancelled it.
        if (isVideoNews()) view_countdown.resumeCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling while the screen is hidden keeps off-screen time from counting.
        cancelCountDown();
    }

    public void loadUrl() {
        // Reads the URL from the intent each time; a missing url extra leaves the web view as it
        // is.
        currentUrl = getUrl();
        if (currentUrl != null)
            webView.loadUrl(currentUrl);
    }

    public String getId() {
        return getIntent().getStringExtra("id");
    }

    public String getShareTaskId() {
        return getIntent().getStringExtra("share_task_id");
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    public String getShareText() {
        return getIntent().getStringExtra("shareText");
    }

    public String getShareImage() {
        return getIntent().getStringExtra("shareImage");
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. Only at the first page is the countdown
        // cancelled and the key passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页面
                return true;
            } else {
                cancelCountDown();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_home:
                // Opened from the farm: the screen just closes. Otherwise the home tab opens,
                // unless the screen came from the sign task, and then the screen closes.
                if (!TextUtils.isEmpty(fromSource)) {
                    if ("farm".equals(fromSource)) {
                        finish();
                        break;
                    }
                }
                if (!TextUtils.equals(getIntent().getStringExtra(EXTRA_FROM), SignTaskActivity.FROM)) {
                    MainTabActivity.launch(this, -1);
                }
                finish();
                break;
            case R.id.btn_head_left:
                cancelCountDown();
                finish();
                break;
            case R.id.btn_share:
                if (CommonUtil.isNull(getShareText())) {
                    ToastUtils.showLongMsg("分享出错了,内容为空");
                    return;
                }
                showShareDialog();
                break;
            case R.id.vg_login_guide:
                goToLogin();
                break;
            case R.id.iv_login_guide_close:
                vgLoginGuide.setVisibility(View.GONE);
                // Closing the login guide restarts the timer from zero, not from the finished
                // progress.
                spUtils.put(KEY_NEWS_PROGRESS, 0f);
                countDown();
                break;
            case R.id.btn_invite:
                if (User.isLogin()) {
                    InviteActivity.launch(this);
                } else {
                    goToLogin();
                }
                break;
            case R.id.iv_close_guide:
                layoutAdTip.setVisibility(View.GONE);
                break;
            case R.id.btn_change_text_size:
                new TextSizeDialog(this, webView).show();
                break;

            case R.id.btn_close_guide:
                // guideShowCount starts at 0 for each screen, so the first close stores 1; the
                // close time is stored alongside it.
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putInt("showed_news_webview_guide", ++guideShowCount).apply();
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putLong("showed_news_webview_guide_time", System.currentTimeMillis()).apply();
                break;
        }
    }

    /**
     * Kept so onActivityResult can forward results to Tencent.onActivityResultData once a share
     * dialog has been shown.
     */
    private IUiListener uiListener;

    /**
     * A successful share with a share task reports it, then shows the extra reward dialog if the
     * report succeeds or the plain success dialog if it fails. Without a task, only the plain
     * dialog shows.
     */
    private void showShareDialog() {
        ShareListener shareListener = new ShareListener() {
            @Override
            protected void onShareSuccess() {
                if (!CommonUtil.isNull(getShareTaskId())) {
                    NewsReportApi.sendShareReport(getShareTaskId(), "article", new NewsReportApi.ReportCallback() {
                        @Override
                        public void onSuccess(String reward, boolean doCaptcha, JSONObject jsonObject) {
                            showExtraRewardDialog(jsonObject);
                        }

                        @Override
                        public void onFail(String msg) {
                            showShareSuccessDialog();
                        }
                    });
                } else {
                    showShareSuccessDialog();
                }
            }

            @Override
            protected void onShareFail() {
                ToastUtils.showLongMsg("分享失败");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                ToastUtils.showLongMsg("分享取消");
            }
        };
        uiListener = shareListener;
        new ShareDialog(this)
                .setTaskId(getShareTaskId())
                .setSource("article")
                .setIUiListener(uiListener)
                .setWXResultObserver(shareListener)
                .setShareText(getShareText())
                .setShareImage(getShareImage())
                .setShareTargetUrl(getUrl())
                .show();

    }

    private void showShareSuccessDialog() {
        AdPromptDialog dialog = new AdPromptDialog(this);
        dialog.setTitleText("分享成功");
        dialog.setContent("您已将文章分享给好友~");
        dialog.setConfirmText("我知道了");
        dialog.loadAd(NewsWebView.this);
        dialog.show();
    }

    /**
     * Offers an extra reward video. The response's video.details object supplies the slot id and
     * the ad type that picks the adapter, and its top-level from and sort are passed through. An
     * earned reward shows its amount in a second dialog.
     */
    private void showExtraRewardDialog(final JSONObject jsonObject) {
        final RewardDialog dialog = RewardDialog.makeLightRewardVideoDialog(NewsWebView.this);
        dialog.setRewardCount(String.format("+%s", jsonObject.optString("reward")));
        dialog.setDoubleVisibility(View.GONE);
        dialog.setConfirmText("额外奖励");
        dialog.setOnItemClickListener(new BaseDialog.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                JSONObject video = jsonObject.optJSONObject("video");
                JSONObject details = video.optJSONObject("details");
                IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(
                        details.optString("slotId"),
                        "",
                        jsonObject.optString("from"));
                params.setUseNewApi(true);
                params.setSort(jsonObject.optString("sort"));
                IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter(details.optString("type"));
                adapter.playVideo(NewsWebView.this, params,
                        new IRewardVideoAdapter.SimpleRewardVideoListener() {
                            @Override
                            public boolean onSuccess(int amount) {
                                RewardDialog d = RewardDialog.makeLightImageDialog(NewsWebView.this, true);
                                d.setRewardCount(amount);
                                d.show();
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
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 180914 is checked before any request code, so it takes precedence for every
        // request. It hides the login guide, resets the timer and rechecks availability, which
        // restarts the countdown.
        if (resultCode == 180914) {
            vgLoginGuide.setVisibility(View.GONE);
            view_countdown.resetStatus();
            checkEarnAvailability();//检查后会开始倒计时
        } else if (requestCode == 3008) {
            rewardDialog.dismiss();
            earnPresenter.fetchLotteryReward();
        } else if (requestCode == 3013) {
            if (resultCode == Activity.RESULT_OK) {
                adRewardPending = false;
                layoutAdTip.setVisibility(View.GONE);
            } else {
                layoutAdTip.setVisibility(View.VISIBLE);
                tvAdTip.setText(actData.getFailureTip());
            }
        }
        // Runs for every result, whichever branch above was taken.
        if (null != uiListener) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Shows a puzzle check when a report asks for one. Once it is shown, a task keyed
     * "captcha_report" is scheduled to send the captcha report. Solving within 5 minutes (300000
     * ms) of showing cancels that task, and every solve dismisses the dialog and rechecks
     * availability. Failed attempts reset the puzzle.
     */
    public void showCaptchaDialog() {
        final com.luozm.captcha.b_2 captchaDialog = new com.luozm.captcha.b_2(this);
        captchaDialog.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                try {
                    captchaDialog.dismiss();
                } catch (Exception e) {

                }
                long now = System.currentTimeMillis();
                if (now - captchaStartTime < TimeUnit.MINUTES.toMillis(5)) {
                    TaskScheduler.cancelTask("captcha_report");
                }
                checkEarnAvailability();
                return "拼图成功，请注意保护眼睛";
            }

            @Override
            public String onFailed(int count) {
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败，请重新拼图");
                return "拼图失败，请重新拼图";
            }

            @Override
            public String onMaxFailed() {
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败");
                return "拼图失败";
            }
        });
        // If show() throws, the start time and the scheduled report are both skipped.
        try {
            captchaDialog.show();
            captchaStartTime = System.currentTimeMillis();
            TaskScheduler.add(new TaskScheduler.Task("captcha_report", 300, new Runnable() {
                @Override
                public void run() {
                    NewsReportApi.sendCaptchaReport(getId(), null);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the puzzle check is shown and compared in onAccess.
     */
    long captchaStartTime;

    /**
     * Shows the share hint at most once per 24 × 60 × 60 × 1000 = 86400000 ms. The animator runs
     * from 1 to 1, so it changes nothing and acts as a 5000 ms timer: the hint becomes opaque at
     * the start and transparent at the end. The time is stored as soon as the animator starts.
     */
    private void showHintAnimation() {
        final long lastShowHintTime = PreferenceManager.getDefaultSharedPreferences(NewsWebView.this)
                .getLong("last_show_hint_news_webview_activity", 0L);
        if (System.currentTimeMillis() - lastShowHintTime < 24 * 60 * 60 * 1000) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1);
        valueAnimator.setDuration(5000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_hint.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideHintView();
            }
        });
        valueAnimator.start();
        PreferenceManager.getDefaultSharedPreferences(NewsWebView.this)
                .edit()
                .putLong("last_show_hint_news_webview_activity", System.currentTimeMillis())
                .apply();
    }

    private void hideHintView() {
        tv_hint.setAlpha(0);
    }

    @Override
    public void finish() {
        // The extra is read after super.finish(). When navigate_to_maintab_on_finish is set, the
        // main tab opens at index 0; any exception is swallowed so closing still completes.
        super.finish();
        try {
            if (getIntent().getBooleanExtra("navigate_to_maintab_on_finish", false)) {
                MainTabActivity.launch(NewsWebView.this, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Touch samples for BehaviorReporter, saved and restored across recreation and reported on
     * release.
     */
    ArrayList<BehaviorBean> behaviorBeans = new ArrayList<>();

    /**
     * Raw screen position of the last recorded sample; the 50 px move threshold is measured from
     * it.
     */
    float touchDownX, touchDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records every down and up, and a move only after it travels more than 50 px on either
        // axis from the last recorded point. Down at (100, 200) then a move to (130, 260) gives dy
        // 60, so the move is recorded and becomes the new anchor. A further move to (140, 290)
        // gives 10 and 30 and is skipped.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                BehaviorBean behaviorBean = new BehaviorBean();
                behaviorBean.setAction(ev.getAction());
                behaviorBean.setX(ev.getRawX());
                behaviorBean.setY(ev.getRawY());
                behaviorBean.setTime(System.currentTimeMillis());
                behaviorBeans.add(behaviorBean);
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(ev.getRawX() - touchDownX);
                float distanceY = Math.abs(ev.getRawY() - touchDownY);
                if (distanceX > 50 || distanceY > 50) {
                    BehaviorBean behaviorBean1 = new BehaviorBean();
                    behaviorBean1.setAction(ev.getAction());
                    behaviorBean1.setX(ev.getRawX());
                    behaviorBean1.setY(ev.getRawY());
                    behaviorBean1.setTime(System.currentTimeMillis());
                    behaviorBeans.add(behaviorBean1);
                    touchDownX = ev.getRawX();
                    touchDownY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                BehaviorBean behaviorBean2 = new BehaviorBean();
                behaviorBean2.setAction(ev.getAction());
                behaviorBean2.setX(ev.getRawX());
                behaviorBean2.setY(ev.getRawY());
                behaviorBean2.setTime(System.currentTimeMillis());
                behaviorBeans.add(behaviorBean2);
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                break;
        }
        // A throwable from normal dispatch goes to the crash reporter, and the event counts as not
        // consumed instead of crashing the screen.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Stops the timer and removes a pending tip hide before the web view is cleared.
        cancelCountDown();
        if (guideTipHider != null) handler.removeCallbacks(guideTipHider);
        WebViewUtil.clearWebview(webView);
        // The touch samples collected during the screen's life are reported once, on release; a
        // recreation carries them over in the saved state instead.
        if (!isChangingConfigurations()) {
            BehaviorReporter.report(behaviorBeans);
        }
    }

    /**
     * Bundle key for the touch samples; KEY_ACT_DATA holds the ad settings.
     */
    public static final String KEY_BEHAVIOR_BEANS = "key_behavior_beans";

    /**
     * The top slot is skipped when CommonUtil.isNull is true, the bottom one when
     * TextUtils.isEmpty is true. The top banner loads at 345×50 and the bottom at 360×90, and
     * dismissing or clicking an ad hides its container.
     */
    public void resetAdBanner() {
        final String slotIdTop = getIntent().getStringExtra("slotIdTop");
        final String slotIdBottom = getIntent().getStringExtra("slotIdBottom");
        if (CommonUtil.isNull(slotIdTop)) {
            container_top_ad.setVisibility(View.GONE);
        } else {
            container_top_ad.setVisibility(View.VISIBLE);
            new BannerAdLoader(NewsWebView.this, container_top_ad)
                    .loadAd(slotIdTop, 345, 50, new NativeAd.AdListener() {
                        @Override
                        public void onDislikeClick() {
                            super.onDislikeClick();
                            container_top_ad.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClick() {
                            super.onAdClick();
                            container_top_ad.setVisibility(View.GONE);
                        }
                    });
        }

        if (TextUtils.isEmpty(slotIdBottom)) {
            container_bottom_ad.setVisibility(View.GONE);
        } else {
            container_bottom_ad.setVisibility(View.VISIBLE);
            new BannerAdLoader(NewsWebView.this, container_bottom_ad)
                    .loadAd(slotIdBottom, 360, 90, new NativeAd.AdListener() {
                        @Override
                        public void onDislikeClick() {
                            super.onDislikeClick();
                            container_bottom_ad.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClick() {
                            super.onAdClick();
                            container_bottom_ad.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Counts guide closes during this screen's life; each close writes it to preferences.
     */
    private int guideShowCount;

    /**
     * Dims the screen except the countdown, which is padded by 4 on each side and rounded with
     * half the region's width as radius (a 60-wide region gives 30). The timer tip, 375×287 dp, is
     * placed so its bottom sits 20 dp below the countdown's top in window coordinates. The 143×45
     * dp button is centred horizontally 100 dp above the screen bottom, and tapping its area hides
     * the overlay.
     */
    public void showGuide() {
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        layout_highlight.setVisibility(View.VISIBLE);
        layout_highlight.resetStatus();
        layout_highlight.setHighLightPadding(4, 4, 4, 4);
        RectF rectF = layout_highlight.addHighLightRegion(view_countdown);
        layout_highlight.setCornerRadius((int) ((rectF.right - rectF.left) / 2));

        PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(BitmapFactory.decodeResource(getResources(), R.mipmap.guide_novice_timer), displayUtils.getDPsize(375), displayUtils.getDPsize(287));
        int[] location = new int[2];
        view_countdown.getLocationInWindow(location);
        tipView.offsetX = 0;
        tipView.offsetY = location[1] - tipView.height + displayUtils.getDPsize(20);
        layout_highlight.addTipView(tipView);

        final PartTransparentLayout.TipView tipView2 = new PartTransparentLayout.TipView(BitmapFactory.decodeResource(getResources(), R.mipmap.guide_invitation_button2), displayUtils.getDPsize(143), displayUtils.getDPsize(45), "立即阅读");
        tipView2.offsetX = (displayUtils.getWidthPixels() - tipView2.width) / 2;
        tipView2.offsetY = displayUtils.getHeightPixels() - displayUtils.getDPsize(100);

        layout_highlight.addTipView(tipView2);
        layout_highlight.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView2.offsetX, tipView2.offsetY, tipView2.offsetX + tipView2.width, tipView2.offsetY + tipView2.height, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_highlight.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Intent flag that makes onCreate show the first-use guide.
     */
    public static final String EXTRA_IS_SHOW_GUIDE = "extra_is_show_guide";
}
