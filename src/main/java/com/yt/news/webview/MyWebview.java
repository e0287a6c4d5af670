/*
 * Hosts a web page that can double as a timed reward task: the page is loaded from the launching
 * Intent and, when the type extra is "rewardType", page loads and user touches drive a three-step
 * progress panel. Each finished page load bumps clickTime once the user has touched the WebView;
 * from step one on, a countdown keyed by the current URL is started, and when it fires gainReward
 * pays out on a worker thread by rewardType. A configuration request decides whether a click is
 * needed before the countdown. rewardFinished and currentCount are the shared state that back
 * navigation, finish() and saved state all consult.
 */
package com.yt.news.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ddfun.social_lib.wxutils.TencentUtil;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.util.Base64Utils;
import com.example.ace.common.util.CountDownTaskManager;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.CommonUtil;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.bean.VideoRewardBean;
import com.yt.news.func.callback.RewardCallback;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.SignHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MyWebview")
public class MyWebview extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MyWebview.class.getSimpleName();

    /**
     * Extras read by readIntentExtras and getStartIntent; EXTRA_URL is read again by getUrl on
     * every call, so onNewIntent's setIntent changes the page that gets loaded.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_REWARD_GUIDE = "extra_reward_guide";
    public static final String EXTRA_REWARD_BEAN = "extra_reward_bean";
    public static final String EXTRA_REWARD_TYPE = "extra_reward_type";
    public static final String EXTRA_URL_LIST = "extra_url_list";
    public static final String EXTRA_MAX_TASK_COUNT = "extra_task_count";
    public static final String EXTRA_CURRENT_TASK_COUNT = "extra_current_task_count";
    public static final String SOURCE = "source";

    /**
     * Keys under which onSaveInstanceState stores progress; onCreate lets them override the values
     * computed from the Intent.
     */
    public static final String KEY_IS_REWARD_FINISHED = "key_is_reward_finished";
    public static final String KEY_CURRENT_COUNT = "key_current_count";

    public static final String NORMALTYPE = "normaltype";
    public static final String DB_TYPE = "DBType";
    public static final String REWARD_TYPE = "rewardType";

    /**
     * 奖励任务的类型
     */
    public static final int TYPE_SIGN = 1;
    /**
     * Any rewardType other than these two, including the default 0 from readIntentExtras, takes
     * the gold reward path in gainReward.
     */
    public static final int TYPE_COMMON = 2;

    @BindView(R.id.layout_reward)
    View layout_reward;
    @BindView(R.id.pb_reward)
    ProgressBar pbReward;
    @BindView(R.id.tv_lottery_action)
    TextView tvLotteryAction;
    @BindView(R.id.tv_action_tip)
    TextView tvActionTip;

    @BindView(R.id.vg_lottery_tip)
    View vgLotteryTip;
    @BindView(R.id.tv_lottery_progress)
    TextView tvLotteryProgress;

    @BindView(R.id.iv_reward_close)
    ImageView ivRewardClose;
    @BindView(R.id.vg_reward_progress)
    ConstraintLayout vgRewardProgress;

    /**
     * List order gives the indices used by showRewardGuide: 0 for the first guide, 1 for the
     * second, 2 for the third.
     */
    @BindViews({R.id.tv_reward_guide1, R.id.tv_reward_guide2, R.id.tv_reward_guide3})
    List<TextView> tvRewardGuideList;
    @BindView(R.id.tv_reward_guide1)
    TextView tvRewardGuide1;
    @BindView(R.id.tv_reward_guide2)
    TextView tvRewardGuide2;
    @BindView(R.id.tv_reward_guide3)
    TextView tvRewardGuide3;

    @BindView(R.id.tv_reward_step1)
    CheckedTextView tvRewardStep1;
    @BindView(R.id.tv_reward_step2)
    CheckedTextView tvRewardStep2;
    @BindView(R.id.tv_reward_step3)
    CheckedTextView tvRewardStep3;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    WebView webView;
    View rootView;
    ProgressBar progressBar;
    AdPromptDialog adDialog;
    private String url;
    private String type;
    private String title;
    /**
     * Counts finished page loads after the first; -1 means no page has finished since reset, and 1
     * or more allows the countdown to start.
     */
    public int clickTime = -1;
    private int rewardType;
    private ArrayList<String> urlList;
    private int maxCount;
    private int currentCount;
    /**
     * Set only by the WebView touch listener on ACTION_UP and cleared by reset; without it, page
     * loads after the first do not advance clickTime.
     */
    private boolean userTouched;
    public boolean elapse;
    private String taskId;
    private String source;
    private RewardGuideTips rewardGuideTips;

    /**
     * Builds the launch Intent without a title; reset then leaves the header title as set by the
     * layout.
     */
    public static Intent getStartIntent(Context context, String url, String type) {
        return getStartIntent(context, null, url, type);
    }

    public static Intent getStartIntent(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, MyWebview.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * True once the reward can no longer be earned; it suppresses the reward flow in reset and
     * lets back and finish leave without the ad dialog.
     */
    private boolean rewardFinished = false;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_mywebview, null);
        setContentView(rootView);
        readIntentExtras();
        // With the defaults (current 0, max 1) this starts false; an Intent with current 2 and max
        // 2 starts finished and skips the reward steps.
        rewardFinished = currentCount >= maxCount;
        // Saved state wins over the Intent, so a recreated activity keeps the count reached before
        // it was destroyed.
        if (savedInstanceState != null) {
            rewardFinished = savedInstanceState.getBoolean(KEY_IS_REWARD_FINISHED, false);
            currentCount = savedInstanceState.getInt(KEY_CURRENT_COUNT, 0);
        }
        // reset uses webView, so initWebView must run first.
        initWebView();

        reset();
        // The dialog's cancel button closes both the dialog and the activity, which is how the
        // user leaves an unfinished task from showAdDialog.
        adDialog = new AdPromptDialog(this, R.layout.dialog_ad_choose);
        adDialog.getRootView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adDialog.dismiss();
                finish();
            }
        });
    }

    private void readIntentExtras() {
        rewardType = getIntent().getIntExtra(EXTRA_REWARD_TYPE, 0);
        source = getIntent().getStringExtra(SOURCE);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        urlList = getIntent().getStringArrayListExtra(EXTRA_URL_LIST);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_TASK_COUNT, 1);
        currentCount = getIntent().getIntExtra(EXTRA_CURRENT_TASK_COUNT, 0);
        // A default RewardGuideTips is used when none was passed, so applyRewardGuide always has
        // guides to read.
        rewardGuideTips = getIntent().getParcelableExtra(EXTRA_REWARD_GUIDE);
        if (rewardGuideTips == null) {
            rewardGuideTips = new RewardGuideTips();
        }
    }

    public void initWebView() {
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        WebViewUtil.initWebview(this, webView, progressBar);
        WebViewUtil.addJSInterface(this, webView);
        // Returning false records the touch without consuming it, so the WebView still scrolls and
        // follows links.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    userTouched = true;
                }
                return false;
            }
        });

    }

    /**
     * Clears the progress bar and all three step marks and shows the first guide text.
     */
    public void resetRewardStep() {
        pbReward.setProgress(0);
        tvRewardStep1.setChecked(false);
        tvRewardStep2.setChecked(false);
        tvRewardStep3.setChecked(false);
        showRewardGuide(0);
    }

    /**
     * Restarts the page and, for an unfinished reward task, the whole step sequence; it runs from
     * onCreate, onNewIntent and the retry button after a sign reward.
     */
    public void reset() {
        clickTime = -1;
        userTouched = false;
        vgLotteryTip.setVisibility(rewardType == TYPE_SIGN ? View.VISIBLE : View.GONE);
        tvLotteryProgress.setText(String.format("%s/%s次", currentCount, maxCount));
        if (!CommonUtil.isNull(title)) {
            tv_head_title.setText(title);
        }
        loadUrl();
        // Only the reward type installs the counting WebViewClient, so ordinary pages load with
        // the client set by WebViewUtil.
        if ("rewardType".equals(type) && !rewardFinished) {
            resetRewardStep();
            taskId = getIntent().getStringExtra("task_id");
            queryTaskConfigure();
            webView.setWebViewClient(new BaseAdWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    long lastLoadTime = System.currentTimeMillis();
                    Log.e(TAG, "lastLoadTime = " + lastLoadTime);
                    // The first load after reset passes through (clickTime is -1); later loads
                    // count only once the user has touched the page.
                    if (clickTime >= 0 && !userTouched) {
                        return;
                    }
                    clickTime++;
                    // Example: first load moves clickTime from -1 to 0; a touch followed by
                    // another load makes it 1, marking step one and showing guide index 1.
                    if (clickTime == 1) {
                        pbReward.setProgress(pbReward.getMax() / 3);
                        tvRewardStep1.setChecked(true);
                        showRewardGuide(1);
                    }
                    // The task is keyed by getUrl(), so further page loads on the same URL do not
                    // start a second countdown.
                    if (clickTime >= 1 && !CountDownTaskManager.isTaskExist(getUrl())) {
                        startCountDown();
                    }
                }
            });
        }
    }

    /**
     * Registers a one-shot task of length 20 under the current URL; when it runs it requests the
     * reward and marks the first two steps with the bar at two thirds.
     */
    public void startCountDown() {
        CountDownTaskManager.add(new CountDownTaskManager.Task(getUrl(), 20L,
                new Runnable() {
                    @Override
                    public void run() {
                        elapse = true;
                        gainReward();
                        pbReward.setProgress(pbReward.getMax() * 2 / 3);
                        tvRewardStep1.setChecked(true);
                        tvRewardStep2.setChecked(true);
                    }
                })
        );
    }

    /**
     * Shows one guide text and hides the others with INVISIBLE so the row keeps its layout; an
     * index outside 0 to 2 hides all three.
     */
    public void showRewardGuide(int index) {
        for (int i = 0; i < tvRewardGuideList.size(); i++) {
            tvRewardGuideList.get(i).setVisibility(index == i ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Picks the guide set for the click mode and lays out the steps: with a click, three steps at
     * margin 23; without one, step two is hidden and step three is labelled "2" with margin 55.
     */
    private void applyRewardGuide(boolean needClick) {
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        RewardGuideTips.RewardGuide rewardGuide = needClick
                ? rewardGuideTips.getRewardGuideNeedClick() : rewardGuideTips.getRewardGuideNotClick();
        if (needClick) {
            int margin = displayUtils.getDPsize(23);
            BitmapUtils.setMarginLeft(tvRewardStep1, margin);
            BitmapUtils.setMarginRight(tvRewardStep3, margin);
        } else {
            tvRewardStep2.setVisibility(View.INVISIBLE);
            tvRewardStep3.setText("2");
            int margin = displayUtils.getDPsize(55);
            BitmapUtils.setMarginLeft(tvRewardStep1, margin);
            BitmapUtils.setMarginRight(tvRewardStep3, margin);
            // Setting clickTime to 1 counts the task as already clicked, so the countdown can
            // start at once in queryTaskConfigure without a page load.
            clickTime = 1;
        }
        tvRewardGuide1.setText(rewardGuide.getFirstGuide());
        tvRewardGuide2.setText(rewardGuide.getSecondGuide());
        tvRewardGuide3.setText(rewardGuide.getThirdGuide());

    }

    /**
     * Runs the POST on the app thread pool and applies the result on the main handler, since the
     * views may only be changed there.
     */
    public void queryTaskConfigure() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("DBtype", getIntent().getStringExtra("task_id"));
                HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/configure", map);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // a failed request falls back to the guide that needs a click
                            boolean needClick = !response.success() || new JSONObject(response.getData()).optInt("type") != 2;
                            // Example: data {"type":2} gives needClick false and the no-click
                            // layout; any other type, or a failed response, keeps the click
                            // layout.
                            applyRewardGuide(needClick);
                            // Covers both orders: if a counted page load already set clickTime to
                            // 1, or the no-click mode just did, the countdown starts here.
                            if (clickTime >= 1 && !CountDownTaskManager.isTaskExist(getUrl())) {
                                startCountDown();
                            }
                            vgRewardProgress.setVisibility(View.VISIBLE);
                            showRewardGuide(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called on a worker thread from gainReward; the request blocks, and only the view updates are
     * posted to the main handler.
     */
    public void signTaskReward() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/data/api/SetSign", map);
        if (bean.success()) {
            // Example: max 3 and current 1 become current 2, not finished, so the button offers
            // another round; at 3 of 3 the button finishes instead.
            currentCount++;
            rewardFinished = currentCount >= maxCount;
            ToastUtils.showLongMsg("任务已完成");
            StatisticsHelper.sendStatisticsByPosition("sign_task_event", "互动广告完成");
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    tvLotteryProgress.setText(String.format("%s/%s次", currentCount, maxCount));
                    showRewardGuide(2);
                    tvRewardStep3.setChecked(true);
                    pbReward.setProgress(pbReward.getMax());
                    tvLotteryAction.setVisibility(View.VISIBLE);
                    tvActionTip.setVisibility(View.VISIBLE);
                    tvActionTip.setText(rewardFinished ? "现在可以返回签到页面" : "请点击按钮继续抽奖");
                    tvLotteryAction.setText(rewardFinished ? "继续签到" : "再抽一次");
                    // Another round runs reset, which loads urlList at the new currentCount
                    // through getUrl.
                    tvLotteryAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvActionTip.setVisibility(View.GONE);
                            if (rewardFinished) {
                                finish();
                            } else {
                                reset();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Called on a worker thread from gainReward; the passcode is the MD5 of taskId as given by
     * SignHelper, and source is sent only when present.
     */
    public void goldTaskReward() throws Exception {
        HttpResponseBean bean;
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("passcode", SignHelper.MD5(taskId));
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardWeb", map);
        if (bean.success()) {
            final VideoRewardBean rewardBean = new Gson().fromJson(bean.getData(), VideoRewardBean.class);
            User.getInstance().setGold(rewardBean.getGold());
            User.getInstance().saveToLocal();
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showRewardGuide(2);
                    tvRewardStep3.setChecked(true);
                    pbReward.setProgress(pbReward.getMax());
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_REWARD_BEAN, rewardBean);
                    // The result carries the reward bean back to the activity that started this
                    // one for a result.
                    setResult(RESULT_OK, intent);
                }
            });
        } else {
            ToastUtils.showLongMsg(bean.getMsg());
        }
        // Set after both success and failure responses; an exception thrown earlier leaves it
        // unchanged and is caught in gainReward.
        rewardFinished = true;
    }

    /**
     * Completes the common task on the UI thread without a request; finish() later reports it
     * through RewardCallback.
     */
    private void markRewardDoneOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRewardGuide(2);
                tvActionTip.setVisibility(View.GONE);
                tvRewardStep3.setChecked(true);
                pbReward.setProgress(pbReward.getMax());
                rewardFinished = true;
            }
        });
    }

    /**
     * Chooses the payout by rewardType: sign tasks call signTaskReward, common tasks only mark
     * done, all others call goldTaskReward.
     */
    public void gainReward() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rewardType == TYPE_SIGN) {
                        signTaskReward();
                    } else if (rewardType == TYPE_COMMON) {
                        markRewardDoneOnUi();
                    } else {
                        goldTaskReward();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the stored Intent first so reset and getUrl read the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadUrl() {
        url = getUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * For sign tasks, currentCount indexes urlList; with three URLs and a count of 1 it returns
     * the second, and once the count reaches the list size it falls back to EXTRA_URL.
     */
    public String getUrl() {
        if (rewardType == TYPE_SIGN) {
            if (urlList != null && urlList.size() > currentCount) {
                return urlList.get(currentCount);
            }
        }
        return getIntent().getStringExtra(EXTRA_URL);
    }

    /**
     * Back first walks the WebView history; an unfinished reward task then shows the ad dialog
     * instead of closing.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if ("rewardType".equals(type) && !rewardFinished) {
            showAdDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The WebView is cleared only when the activity is finishing, not on an ordinary stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            WebViewUtil.clearWebview(webView);
        }
    }

    /**
     * Cancels the countdown under the URL current now; after a sign reward raised currentCount
     * this can differ from the URL the task was started with.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTaskManager.cancelTask(getUrl());
    }

    private void showAdDialog() {
        adDialog.loadAd(this);
        adDialog.show();
    }

    /**
     * Reports success to RewardCallback only for a finished common reward task, before the
     * activity closes.
     */
    @Override
    public void finish() {
        if (TextUtils.equals(type, "rewardType") & rewardType == TYPE_COMMON && rewardFinished) {
            RewardCallback.getInstance().onSuccess();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
            case R.id.btn_finish:
                if ("rewardType".equals(type) && !rewardFinished) {
                    showAdDialog();
                } else {
                    finish();
                }
                break;
            // The close icon hides only the progress panel; the countdown and reward flow keep
            // running.
            case R.id.iv_reward_close:
                vgRewardProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtil.iUiListener);
        // Only request code 888 with data is handled: the first path in "select_result" is read as
        // a Base64 PNG data URI and passed to the page's imagePicked function on the WebView
        // thread.
        if (requestCode == 888 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            if (photos.size() > 0) {
                String path = photos.get(0);
                try {
                    final String imageData = "data:image/png;base64," + Base64Utils.encodeBase64File(path);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.loadUrl("javascript:imagePicked('" + imageData + "')");
                            }

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * clickTime and userTouched are not saved, so after recreation onCreate's reset starts the
     * steps over.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_REWARD_FINISHED, rewardFinished);
        outState.putInt(KEY_CURRENT_COUNT, currentCount);
        super.onSaveInstanceState(outState);
    }

    /**
     * Holds the guide texts for the click and no-click modes and travels as a Parcelable Intent
     * extra.
     */
    public static class RewardGuideTips implements Parcelable {

        private RewardGuide needClickGuide;
        private RewardGuide notClickGuide;

        public RewardGuide getRewardGuideNotClick() {
            return notClickGuide;
        }

        public void setRewardGuideNotClick(RewardGuide rewardGuideNotClick) {
            this.notClickGuide = rewardGuideNotClick;
        }

        public RewardGuide getRewardGuideNeedClick() {
            return needClickGuide;
        }

        public void setRewardGuideNeedClick(RewardGuide rewardGuideNeedClick) {
            this.needClickGuide = rewardGuideNeedClick;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes notClickGuide then needClickGuide; the Parcel constructor reads in the same
         * order, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.notClickGuide, flags);
            dest.writeParcelable(this.needClickGuide, flags);
        }

        /**
         * Default guides differ only in their first text; the no-click first text equals
         * RewardGuide's default second text.
         */
        public RewardGuideTips() {
            needClickGuide = new RewardGuide();
            needClickGuide.setFirstGuide("点击并领取奖励");
            notClickGuide = new RewardGuide();
            notClickGuide.setFirstGuide("请认真浏览一段时间");
        }

        protected RewardGuideTips(Parcel in) {
            this.notClickGuide = in.readParcelable(RewardGuide.class.getClassLoader());
            this.needClickGuide = in.readParcelable(RewardGuide.class.getClassLoader());
        }

        public static final Creator<RewardGuideTips> CREATOR = new Creator<RewardGuideTips>() {
            @Override
            public RewardGuideTips createFromParcel(Parcel source) {
                return new RewardGuideTips(source);
            }

            @Override
            public RewardGuideTips[] newArray(int size) {
                return new RewardGuideTips[size];
            }
        };

        /**
         * Three step texts with defaults for every field; the Parcel constructor and writeToParcel
         * use the order first, second, third.
         */
        public static class RewardGuide implements Parcelable {
            private String firstGuide = "点击并领取奖励";
            private String secondGuide = "请认真浏览一段时间";
            private String thirdGuide = "恭喜，任务完成啦";

            public RewardGuide() {
            }

            protected RewardGuide(Parcel in) {
                this.firstGuide = in.readString();
                this.secondGuide = in.readString();
                this.thirdGuide = in.readString();
            }

            public String getFirstGuide() {
                return firstGuide;
            }

            public void setFirstGuide(String firstGuide) {
                this.firstGuide = firstGuide;
            }

            public String getSecondGuide() {
                return secondGuide;
            }

            public void setSecondGuide(String secondGuide) {
                this.secondGuide = secondGuide;
            }

            public String getThirdGuide() {
                return thirdGuide;
            }

            public void setThirdGuide(String thirdGuide) {
                this.thirdGuide = thirdGuide;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.firstGuide);
                dest.writeString(this.secondGuide);
                dest.writeString(this.thirdGuide);
            }

            public static final Creator<RewardGuide> CREATOR = new Creator<RewardGuide>() {
                @Override
                public RewardGuide createFromParcel(Parcel source) {

                    return new RewardGuide(source);
                }

                @Override
                public RewardGuide[] newArray(int size) {
                    return new RewardGuide[size];
                }
            };
        }
    }
}
