/*
 * Drives the task-center screen: a TaskRequester fetches task info into TaskCenterViewModel
 * LiveData, and the observers here redraw the sign-in gallery, task category layouts, treasure
 * chest and reward ticker from each new value. onResume queries again on every return to the
 * screen, and most reward paths (claims, treasure opening, dismissing the reward dialog) query
 * again as well, so the view follows server state. Reward results arrive through separate LiveData
 * streams, activity results and EventBus events, and most of them end in the shared
 * TaskCompleteDialog or TreasureDialog, which are cached behind soft references. Sign-list updates
 * are held back while the sign area is scrolled out of view and are replayed by the scroll
 * listener. The presenter is built inside observeTaskData, so onCreate must run that step before
 * any query.
 */
package com.yt.news.task;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonDialog;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.bean.AdMobileRewardBean;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.SignBean;
import com.yt.news.bean.SignPopInfo;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bean.TaskListActivityModelBean;
import com.yt.news.bean.VideoBean;
import com.yt.news.bean.VideoRewardBean;
import com.yt.news.callback.ActivityStackListener;
import com.yt.news.event.EventBusEvent;
import com.yt.news.func.ActiveDialogHelper;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.SafeObserver;
import com.yt.news.func.SurpriseRewardHelper;
import com.yt.news.func.cpa.CpaTaskManager;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.dialog.SignSuccessWelfareDialog;
import com.yt.news.func.ui.BountyRewardSwitcher;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.func.utils.SignHelper;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.passthrough.PassTopToastHelper;
import com.yt.news.stack.AnimUtils;
import com.yt.news.stack.DialogHelper2;
import com.yt.news.task.newHand.NewHandTaskRepository;
import com.yt.news.task.sign.SignTaskActivity;
import com.yt.news.widget.gallery.GalleryItemTransformer;
import com.yt.news.widget.gallery.GalleryLayoutManager;
import com.yt.news.widget.gallery.GallerySpaceDecoration;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TaskCenterActivity extends BaseCompatActivity {
    
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    
    @BindView(R.id.rv_sign)
    RecyclerView signRecyclerView;
    
    @BindView(R.id.vg_sign)
    ViewGroup vgSign;
    
    @BindView(R.id.iv_treasure)
    ImageView ivTreasure;
    
    @BindView(R.id.tv_treasure_name)
    TextView tvTreasureName;
    
    @BindView(R.id.pb_treasure)
    ProgressBar pbTreasure;
    
    @BindView(R.id.tv_treasure_task_count)
    TextView tvTreasureTaskCount;
    
    @BindView(R.id.tv_treasure_progress)
    TextView tvTreasureProgress;
    
    @BindView(R.id.tv_treasure_count_down)
    TextView tvTreasureCountDown;
    
    @BindView(R.id.iv_assembly)
    ImageView ivAssembly;
    
    @BindView(R.id.vg_treasure)
    ViewGroup vgTreasure;
    
    @BindView(R.id.vg_category_data)
    LinearLayout vgCategoryData;
    
    /**
     * Ticker that cycles the server's reward-info list through viewSwitcher; it is fed on each
     * task-info update and paused and resumed with the activity.
     */
    private BountyRewardSwitcher<ViewSwitcher, TaskListActivityModelBean.RewardInfoBean> rewardSwitcher;
    
    private RequestManager glideRequests;
    /**
     * Holds the latest task info; many handlers read its current value instead of keeping their
     * own copy, so they see whatever the last query delivered.
     */
    TaskCenterViewModel taskViewModel;
    private Gloading.Holder loadingWrapper;
    private TaskRequester presenter;
    
    public static final String ACTION_REWARD_VIDEO = "com.ddfun.task_activity.reward_video";
    public static final String ACTION_SIGN_GUIDE = "com.ddfun.task_activity.sign";
    
    public static final int REQ_WEB_REWARD = 45321;
    
    public String admobileType;
    /**
     * Set from outside this class; onResume reads it once, clears it, and then claims the web-task
     * reward for taskId on a background thread.
     */
    public boolean isClickAdmobielDl;
    public String taskId;
    
    /**
     * Only one countdown runs at a time: bindTreasureInfo cancels the previous timer before it
     * starts a new one, and releaseResources cancels it for good.
     */
    CountDownTimer countDownTimer;
    PartTransparentLayout highlightLayout;
    
    /**
     * Soft references let the dialogs be reclaimed under memory pressure; getRewardDialog and
     * getTreasureDialog build a new instance whenever the reference is empty.
     */
    SoftReference<TaskCompleteDialog> rewardDialogRef;
    private SoftReference<TreasureDialog> treasureDialogRef;
    
    private GalleryLayoutManager galleryManager;
    private SignAdapter signAdapter;
    private TaskGuide guideHelper;
    /**
     * Sign-list update saved by resetSignLayout while the sign area is above the visible scroll
     * position; the scroll listener runs it once and clears it.
     */
    private Runnable pendingSignRunnable;
    private PassTopToastHelper passTopToastHelper;
    private SurpriseRewardHelper surpriseRewardHelper;
    
    /**
     * Index of the item labelled as today in the latest sign data, or 0 when no item has that
     * label; the gallery position, the click handling and the video binding all depend on it.
     */
    private int todaySignIndex;
    private TaskItemClickHandler installedCheckHelper;
    private ActiveDialogHelper activeDialogHelper;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * The "from" intent extra; when it is non-empty the screen runs standalone with its own back
     * button and handles the back key itself.
     */
    private String fromSource;
    private SignSuccessWelfareDialog signSuccessDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        
        // When hosted as a tab inside MainTabActivity, the host's highlight layer is borrowed so
        // guides can draw over the whole tab screen.
        if (getParent() instanceof MainTabActivity) {
            highlightLayout = ((MainTabActivity) getParent()).getLayoutHighlight();
        }
    
        // Registered here and unregistered in onStop when finishing, or in onDestroy as a
        // fallback.
        EventBus.getDefault().register(this);
        glideRequests = Glide.with(this);
    
        contentView.setFitsSystemWindows(false);
        passTopToastHelper = new PassTopToastHelper(this);
        surpriseRewardHelper = new SurpriseRewardHelper(this);
        // The retry runnable reads the presenter field only when it runs, so it works even though
        // the presenter is created later, in observeTaskData.
        loadingWrapper = Gloading.getDefault().wrap(this)
            .withRetry(new Runnable() {
                @Override
                public void run() {
                    presenter.queryTaskInfo();
                }
            });
    
        guideHelper = new TaskGuide(this);
        initActiveDialogHelper();
        initRewardSwitcher();
        initScrollListener();
        initInstalledCheckHelper();
    
        // The sign adapter and gallery manager must exist before observeTaskData, because the
        // first task-info update goes through resetSignLayout, which uses both.
        initSignList();
        observeTaskData();
        
        guideHelper.registerGuideReceiver();
        
        // Runs last because it depends on the bound back button and resets the window fitting
        // already set above.
        initFromIntent();
    }
    
    @OnClick({R.id.iv_treasure, R.id.iv_treasure_ask})
    public void onViewClick(View v) {
        
        // Both clicks are ignored until the first task info has arrived, which also guarantees
        // onTreasureClicked a non-null value.
        TaskListActivityModelBean value = taskViewModel.getTaskInfoLiveData().getValue();
        if (value == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_treasure:
                onTreasureClicked();
                break;
            case R.id.iv_treasure_ask:
                StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱问号点击");
                new CommonDialog(this, R.layout.dialog_task_treasure_rule).show();
                break;
        }
    }
    
    /**
     * Opens the chest when its countdown has reached zero; otherwise shows the remaining time. The
     * countdown value stays current because the running timer writes it back into the same bean.
     */
    private void onTreasureClicked() {
        TaskListActivityModelBean value = taskViewModel.getTaskInfoLiveData().getValue();
        
        // Logged-out users are sent to WeChat login and nothing else happens on this click.
        if (!User.isLogin()) {
            LoginViaWechatActivity.launch(this, "任务页开宝箱");
            return;
        }
        
        TreasureInfoBean info = value.getTreasureInfo();
        
        if (info.getCountDownTime() <= 0) {
            presenter.openTreasure();
            StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱可开点击");
        } else {
            
            getTreasureDialog().showCountDown(info);
            StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱倒计时中点击");
        }
    }
    
    private void onBackClicked(View view) {
        finish();
    }
    
    private void initFromIntent() {
        // A non-empty "from" extra means the screen was opened on its own: the status bar is made
        // transparent with dark-mode text off, and a back button is shown.
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)) {
            CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
            contentView.setFitsSystemWindows(false);
            CommonUtil.setWindowStatusBarTextColor(this, false);
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(view -> onBackClicked(view));
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the post-sign three-choice welfare dialog, attached to the tab host when there is one
     * so it covers the whole tab screen; the returned dialog is kept so an item click can dismiss
     * it.
     */
    private void showSignSuccessDialog() {
        Activity parent = this;
        if (getParent() instanceof MainTabActivity) {
            parent = getParent();
        }
        signSuccessDialog = DialogHelper2.getInstance().showSignSuccessWelfareDialog(parent, (adapter, view, position) -> {
            onSignWelfareItemClick(adapter, view, position);
        });
        
    }
    
    private void onSignWelfareItemClick(BaseQuickAdapter adapter, View view, int position) {
        SignPopInfo data = (SignPopInfo) adapter.getItem(position);
        // The dialog is closed before the null check, so any click dismisses it even when the item
        // has no data.
        if (signSuccessDialog != null) {
            signSuccessDialog.dismiss();
        }
        if (data == null) {
            return;
        }
        StatisticsHelper.sendStatisticsByPosition("sign_task_event", "签到成功，福利三选一点击" + data.getTitle() + data.getDesc());
        if ("go_money".equals(data.getType())) {// 红包要专门处理，要高亮引导，跳转逻辑和其他不一样
            // Scrolls to the top over 500 ms, and only when that animation ends shows the treasure
            // guide, so the guide's highlight is laid out over vgTreasure at its final on-screen
            // position.
            AnimUtils.scrollToPosition(0, 0, scrollView, new ActivityStackListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    TreasureGuider.showTreasureGuider((getParent() instanceof MainTabActivity ? getParent() : TaskCenterActivity.this), vgTreasure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsHelper.sendStatisticsByPosition("sign_task_event", "签到成功后开宝箱引导点击");
                            onTreasureClicked();
                        }
                    });
                }
            }, 500);
        } else {
            // Every other welfare type is routed by its type string through the shared jump
            // helper.
            JumpHelper.jump(this, data.getType());
        }
    }
    
    /**
     * Queries active popups for the "task" screen; returning true from onHandle marks an entry as
     * handled here, and only the "task_revision_guide" type is taken, which shows the sign-update
     * guide instead of a popup.
     */
    private void initActiveDialogHelper() {
        activeDialogHelper = new ActiveDialogHelper(this, "task");
        activeDialogHelper.setCallback(new ActiveDialogHelper.ActiveDialogCallback() {
            @Override
            public boolean onHandle(EntryBean entryBean) {
                if (TextUtils.equals(entryBean.type, "task_revision_guide")) {
                    guideHelper.showUpdateSignGuide();
                    return true;
                }
                return false;
            }
        });
    }
    
    private void initInstalledCheckHelper() {
        installedCheckHelper = new TaskItemClickHandler(this);
    }
    
    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the user scrolls back so the sign area's bottom is below the scroll offset,
                // the deferred sign-list update is applied and dropped, so it runs at most once.
                if (scrollY < vgSign.getBottom() && pendingSignRunnable != null) {
                    pendingSignRunnable.run();
                    pendingSignRunnable = null;
                }
            }
        });
    }
    
    /**
     * Binds all LiveData streams to this activity's lifecycle, then builds the presenter over the
     * same view model; observers must be attached before any query result can arrive.
     */
    private void observeTaskData() {
        taskViewModel = ViewModelProviders.of(this).get(TaskCenterViewModel.class);
    
        taskViewModel.getTaskInfoLiveData().observe(this, new SafeObserver<TaskListActivityModelBean>() {
        
            @Override
            public void onSafetyChanged(@Nullable TaskListActivityModelBean taskListModelBean) {
                // Every update redraws the sign gallery, category layouts, treasure and assembly
                // entry in this order before any guide or scroll runs, so those actions see the
                // new layout.
                resetSignLayout(taskListModelBean);
                refreshCategoryLayouts(taskListModelBean);
                TreasureInfoBean treasureInfo = taskListModelBean.getTreasureInfo();
                bindTreasureInfo(treasureInfo);
    
                bindAssemblyEntry(taskListModelBean.getAssembly());
    
                // A pending guide action wins: it is posted 200 ms later to let the views just
                // refreshed lay out; otherwise the page scrolls to a task with an unclaimed
                // reward, and only when none exists are active popups queried.
                if (guideHelper.pendingAction != null) {
                    Runnable runnable = guideHelper.pendingAction;
                    new Handler(Looper.getMainLooper()).postDelayed(runnable, 200);
                } else {
                    boolean scroll = scrollToPendingCategory(taskListModelBean);
                    if (!scroll) {
                        activeDialogHelper.queryData("task");
                    }
                }
                rewardSwitcher.setData(taskListModelBean.getRewardInfoList());
            }
            
        });
        
        taskViewModel.getNoviceRewardLiveData().observe(this, new Observer<GainRewardBean>() {
            @Override
            public void onChanged(@Nullable GainRewardBean gainRewardBean) {
                final String rewardType = gainRewardBean.getType();
                // An "inviteCode" novice reward means an invite code was filled in automatically
                // and gets its own dialog; every other type goes through the normal reward dialog.
                if (rewardType.equals("inviteCode")) {
                    showAutoInviteCodeDialog(gainRewardBean.reward, gainRewardBean.getInviteCode());
                } else {
                    importantTaskRewardSuccess(rewardType, gainRewardBean);
                }
            }
        });
        
        taskViewModel.getImportantRewardLiveData().observe(this, new Observer<GainRewardBean>() {
            @Override
            public void onChanged(@Nullable GainRewardBean gainRewardBean) {
                final String rewardType = gainRewardBean.getType();
                importantTaskRewardSuccess(rewardType, gainRewardBean);
            }
        });
        
        taskViewModel.getNewsRewardLiveData().observe(this, new Observer<GainRewardBean>() {
            @Override
            public void onChanged(@Nullable GainRewardBean gainRewardBean) {
                final String rewardType = gainRewardBean.getType();
                gainNewsRewardSuccess(rewardType, gainRewardBean);
            }
        });
    
        // 开宝箱成功
        taskViewModel.getOpenTreasureLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject jsonObject) {
                // optInt yields 0 when the response has no "gold" key, so the reward dialog then
                // shows 0.
                int gold = jsonObject.optInt("gold");
                openTreasureSuccess(gold);
            }
            
        });
    
        // The presenter shares the loading wrapper and view model; onResume and the retry runnable
        // both call it, so this line has to run during onCreate.
        presenter = new TaskRequester(this, loadingWrapper, taskViewModel);
    }
    
    /**
     * A null assembly entry hides the image; otherwise it loads the image and, on click, logs the
     * small-withdraw case, requires login, then lets the entry perform its own jump.
     */
    private void bindAssemblyEntry(final EntryBean assembly) {
        if (assembly == null) {
            ivAssembly.setVisibility(View.GONE);
        } else {
            ivAssembly.setVisibility(View.VISIBLE);
            glideRequests.load(assembly.image_url).into(ivAssembly);
            ivAssembly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(assembly.type, "small_withdraw")) {
                        StatisticsHelper.sendStatisticsByPosition("small_withdraw_event", "任务页入口点击");
                    }
                    
                    if (!User.isLogin()) {
                        LoginViaWechatActivity.launch(TaskCenterActivity.this, "任务页");
                        return;
                    }
                    
                    assembly.jump(TaskCenterActivity.this);
                }
            });
        }
    }
    
    /**
     * Finds the first category holding any task flagged with a pending reward and scrolls to it;
     * returning true tells the caller to skip the active-popup query.
     */
    private boolean scrollToPendingCategory(TaskListActivityModelBean taskListModelBean) {
        List<TaskListActivityModelBean.TaskCategory> categoryList = taskListModelBean.getTaskCategoryList();
        if (categoryList == null) {
            return false;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            TaskListActivityModelBean.TaskCategory taskCategory = categoryList.get(i);
            List<TaskListActivityItemBean> taskList = taskCategory.getTaskList();
            for (TaskListActivityItemBean taskBean : taskList) {
                if (taskBean.havePendingReward) {
                    scrollCategoryTask(i);
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes task info on every return to the screen, which is what picks up rewards earned
        // in other screens.
        presenter.queryTaskInfo();
        passTopToastHelper.requestTopData();
        surpriseRewardHelper.resumeFocus();
        rewardSwitcher.onResume();
        // The flag is cleared before the request starts, so one click on the ad task yields one
        // reward request.
        if (isClickAdmobielDl) {
            isClickAdmobielDl = false;
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    getAdMobileDlReward();
                }
            });
        }
    }
    
    /**
     * Runs a blocking POST, so it must be called off the main thread (onResume uses the thread
     * pool); on success it stores the new gold balance locally and posts the reward dialog to the
     * main handler.
     */
    public void getAdMobileDlReward() {
        Map<String, String> params = new HashMap<>();
        params.put("task_id", taskId);
        // The passcode is the MD5 of the task id from SignHelper, sent with the id so both come
        // from the same value.
        params.put("passcode", SignHelper.MD5(taskId));
        HttpResponseBean httpResponseBean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardWeb", params);
        if (httpResponseBean.success()) {
            final AdMobileRewardBean adMobileRewardBean = new Gson().fromJson(httpResponseBean.getData(), AdMobileRewardBean.class);
            User.getInstance().setGold(adMobileRewardBean.getGold());
            User.getInstance().saveToLocal();
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showSignRewardDialog(adMobileRewardBean.getReward());
                }
            });
        } else {
            // On failure only the server message is shown; gold and the dialog are untouched.
            ToastUtils.showLongMsg(httpResponseBean.getMsg());
        }
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        surpriseRewardHelper.loseFocus();
        rewardSwitcher.onPause();
    }
    
    /**
     * Shows the opened-chest reward with the treasure info held before the refresh, then queries
     * again so the chest shows its next level and countdown.
     */
    public void openTreasureSuccess(int gold) {
        TaskListActivityModelBean value = taskViewModel.getTaskInfoLiveData().getValue();
        
        TreasureInfoBean treasureInfo = value.getTreasureInfo();
        getTreasureDialog().showReward(gold, treasureInfo);
        presenter.queryTaskInfo();
    }
    
    /**
     * A null category list counts as empty; layouts are rebuilt only when the count differs from
     * the current child count, and otherwise the existing views are reused and refreshed in place.
     */
    private void refreshCategoryLayouts(TaskListActivityModelBean taskListModelBean) {
        List<TaskListActivityModelBean.TaskCategory> categories = null;
        if (taskListModelBean.getTaskCategoryList() == null) {
            categories = new ArrayList<>();
        } else {
            categories = taskListModelBean.getTaskCategoryList();
        }
        
        if (categories.size() != vgCategoryData.getChildCount()) {
            buildCategoryLayouts(categories);
        }
        
        for (int i = 0; i < vgCategoryData.getChildCount(); i++) {
            TaskCategoryLayout layout = (TaskCategoryLayout) vgCategoryData.getChildAt(i);
            // Child index i is always paired with category i, which holds because the rebuild
            // above makes the two counts equal; the first category gets the true flag.
            layout.refreshData(categories.get(i), i == 0);
        }
    }
    
    private void buildCategoryLayouts(List<TaskListActivityModelBean.TaskCategory> categoryList) {
        // Rebuilding clears every old layout first, so each child maps to exactly one category by
        // position.
        vgCategoryData.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            TaskListActivityModelBean.TaskCategory category = categoryList.get(i);
            TaskCategoryLayout layout = new TaskCategoryLayout(this);
            layout.setTaskCenterActivity(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vgCategoryData.addView(layout, params);
            // All layouts share one click handler, so the installed-app check and its pending task
            // live in one place for the whole screen.
            layout.setOnButtonClickListener(installedCheckHelper);
        }
    }
    
    
    /**
     * Scrolls to the first category layout whenever at least one exists; with none there is
     * nowhere to scroll.
     */
    public void scrollRandomCategoryTask() {
        if (vgCategoryData.getChildCount() > 0) {
            scrollCategoryTask(0);
        }
    }
    
    public void scrollCategoryTask(int index) {
        
        View categoryView = vgCategoryData.getChildAt(index);
        
        // Target offset is the category's position inside the scroll content, minus the status bar
        // so it isn't hidden, plus 10 dp; e.g. container top 800, child top 300, status bar 60 and
        // 10 dp = 30 px gives 1070.
        int scrollY = vgCategoryData.getTop() + categoryView.getTop() - CommonUtil.getStatusBarHeight() + DisplayUtils.getInstance().getDPsize(10);
        scrollView.scrollTo(0, scrollY);
    }
    
    /**
     * Shows the auto-filled invite code and its reward with a leading plus sign, e.g. reward "50"
     * displays as "+50".
     */
    public void showAutoInviteCodeDialog(String reward, String inviteCode) {
        RewardDialog rewardDialog = new RewardDialog(this, R.layout.dialog_auto_input_invite_code);
        rewardDialog.setRewardCount("+" + reward);
        rewardDialog.setTitleText(String.format("好友成功邀请你加入泡泡头条，系统已自动帮你填写他的邀请码：\n%s", inviteCode));
        rewardDialog.show();
    }
    
    public void importantTaskRewardSuccess(String taskId,  GainRewardBean gainRewardBean) {
        handleRewardSuccess(taskId, gainRewardBean, "7");
    }
    
    public void gainNewsRewardSuccess(String taskId, GainRewardBean gainRewardBean) {
        handleRewardSuccess(taskId, gainRewardBean, "3");
    }
    
    /**
     * Strips the plus sign before parsing, so "+30" shows a 30 reward; then refreshes task info
     * and broadcasts a hidden red-dot state to the main tab.
     */
    private void handleRewardSuccess(String taskId, GainRewardBean gainRewardBean, String taskFrom) {
        showSignRewardDialog(Integer.parseInt(gainRewardBean.reward.replace("+", "")));
        
        presenter.queryTaskInfo();
        
        Intent intent = new Intent("com.ddfun.main_tab_red_dot");
        intent.putExtra("show", false);
        AppContext.getInstance().getContext().sendBroadcast(intent);
        
    }
    
    private void initSignList() {
        signAdapter = new SignAdapter();
        
        galleryManager = new GalleryLayoutManager(LinearLayout.HORIZONTAL);
        GalleryItemTransformer transformer = new GalleryItemTransformer();
        galleryManager.setItemTransformer(transformer);
        galleryManager.setCallbackInFling(true);
        
        signAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                
                // Sign items need login as well; logged-out users go to WeChat login with the same
                // source label as the treasure.
                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(TaskCenterActivity.this, "任务页开宝箱");
                    return;
                }
                
                // Only today's item opens the sign screen, with request code 45698, which
                // onActivityResult maps to the welfare dialog or the treasure guide; any other day
                // shows a tip and scrolls down to the tasks.
                if (position == todaySignIndex) {
                    Intent intent = new Intent(TaskCenterActivity.this, SignTaskActivity.class);
                    startActivityForResult(intent, 45698);
                } else {
                    StatisticsHelper.sendStatisticsByPosition("task_list", "提升明日签到奖励点击");
                    com.blankj.utilcode.util.ToastUtils.showShort("做任务即可提升明日签到奖励");
                    scrollRandomCategoryTask();
                }
            }
        });
    }
    
    /**
     * 今天在旧数据中未签到、在新数据中已签到，且后面还有一天时返回 true
     */
    private boolean isNextDaySignable(List<SignBean> data) {
        SignBean todayBean = signAdapter.getItem(todaySignIndex);
        SignBean nextDayBean;
        // New data shorter than today's index leaves no new item to compare, and the check falls
        // through to false.
        if (todaySignIndex < data.size()) {
            nextDayBean = data.get(todaySignIndex);
        } else {
            nextDayBean = null;
        }
        
        if (todayBean != null && !todayBean.signed && nextDayBean != null && nextDayBean.signed) {
            return todaySignIndex + 1 < data.size();
        }
        
        return false;
    }
    
    /**
     * Empty or missing sign data leaves the whole sign area unchanged, including the gallery,
     * video binding and main-tab signed state.
     */
    public void resetSignLayout(TaskListActivityModelBean taskListModelBean) {
        if (taskListModelBean.sign_data == null || taskListModelBean.sign_data.isEmpty()) {
            return;
        }
        
        final List<SignBean> data = taskListModelBean.sign_data;
        
        int signTodayIndex = 0;
        
        for (int i = 0; i < data.size(); i++) {
            // Today is found by its day label; if no item carries it, index 0 is used.
            if (TextUtils.equals(data.get(i).day, "今天")) {
                signTodayIndex = i;
                break;
            }
        }
        
        this.todaySignIndex = signTodayIndex;
        signAdapter.setTodayPosition(this.todaySignIndex);
        signAdapter.setSignDayCount(taskListModelBean.getSign_day());
        
        // First run: the gallery is attached once, at today's item or the next day when today is
        // already signed and a next day exists; e.g. today 6 of 7 signed keeps 6 because 7 < 7
        // fails.
        if (galleryManager.getRecyclerView() == null) {
            int position = signTodayIndex;
            if (data.get(todaySignIndex).signed) {
                if (todaySignIndex + 1 < data.size()) {
                    position = todaySignIndex + 1;
                }
            }
            galleryManager.attach(signRecyclerView, position);
            signRecyclerView.addItemDecoration(new GallerySpaceDecoration(15));
            
            signRecyclerView.setAdapter(signAdapter);
        } else {
            
            // Just signed since the last update: smoothly animate to tomorrow; otherwise jump
            // without animation to the expected item, and only when the gallery isn't already
            // there.
            if (isNextDaySignable(data)) {
                signRecyclerView.smoothScrollToPosition(todaySignIndex + 1);
            } else {
                int selectedIndex = todaySignIndex;
                if (data.get(todaySignIndex).signed && todaySignIndex + 1 < data.size()) {
                    selectedIndex = todaySignIndex + 1;
                }
                if (galleryManager.getCurSelectedPosition() != selectedIndex) {
                    signRecyclerView.scrollToPosition(selectedIndex);
                }
            }
        }
        
        // New data is applied right away only while the sign area is in view; otherwise it is
        // saved and the scroll listener applies it later.
        if (scrollView.getScrollY() < vgSign.getBottom()) {
            signAdapter.setNewData(data);
        } else {
            pendingSignRunnable = new Runnable() {
                @Override
                public void run() {
                    signAdapter.setNewData(data);
                }
            };
        }
        // Today's item carries the sign video, tagged with the server's sign source; this touches
        // the model's list, which is the same list handed to the adapter.
        VideoBean globalWebRewardBean = taskListModelBean.getSignVideo();
        globalWebRewardBean.setFrom(taskListModelBean.getSignFrom());
        taskListModelBean.sign_data.get(todaySignIndex).setVideoBean(globalWebRewardBean);
        
        // Keeps the main tab's signed marker in step with the server's signed-today flag.
        MainTabActivity.refreshSignedStatus(taskListModelBean.signed_today);
    }
    
    public TreasureDialog getTreasureDialog() {
        TreasureDialog treasureDialog;
        if (treasureDialogRef != null && (treasureDialog = treasureDialogRef.get()) != null) {
            return treasureDialog;
        }
        treasureDialog = new TreasureDialog(this);
        treasureDialogRef = new SoftReference<>(treasureDialog);
        return treasureDialog;
    }
    
    void bindTreasureInfo(final TreasureInfoBean info) {
        
        TreasureLevelInfo levelInfo = TreasureLevelInfo.valueOf(info.getLevel());
        ivTreasure.setImageResource(levelInfo.getIconRes());
        tvTreasureName.setText(levelInfo.getName());
        
        // Progress is a whole percent of tasks done over tasks needed, e.g. 3 of 12 gives 25; the
        // label switches to the max-level text once the count reaches the need.
        pbTreasure.setProgress(info.getTaskCount() * 100 / info.getNeedTaskCount());
        tvTreasureTaskCount.setText(info.getTaskCount() < info.getNeedTaskCount() ? String.format("已完成%s个任务", info.getTaskCount()) : "已升至满级");
        tvTreasureProgress.setText(Html.fromHtml(String.format("<font color='#F23939'>%s</font>/%s", info.getTaskCount(), info.getNeedTaskCount())));
        
        // Any earlier timer is stopped first so two timers never write the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero or negative countdown means the chest can be opened now: the label says so and
        // the chest icon rotates; otherwise a live countdown starts, which also clears the
        // rotation.
        if (info.getCountDownTime() <= 0) {
            tvTreasureCountDown.setText("点击开启");
            BitmapUtils.setRotateAnimation(ivTreasure);
        } else {
            startTreasureCountDown(info);
        }
        
        // A new-level tip is shown right away, or after the reward dialog closes when that dialog
        // is on screen.
        if (info.isTips()) {
            showNewTreasureTip(info);
        }
    }
    
    private void showNewTreasureTip(final TreasureInfoBean treasure) {
        
        final TaskCompleteDialog rewardDialog = getRewardDialog();
        
        if (!rewardDialog.isShowing()) {
            getTreasureDialog().showNewTreasure(treasure);
        } else {
            // Replacing the confirm listener removes any pending free-open action from
            // showSignRewardDialog, so confirming only closes the reward dialog.
            rewardDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    return false;
                }
            });
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The listener removes itself before showing the tip, so later dismissals of
                    // the reused dialog don't show it again.
                    rewardDialog.setOnDismissListener(null);
                    getTreasureDialog().showNewTreasure(treasure);
                }
            });
        }
    }
    
    void startTreasureCountDown(final TreasureInfoBean info) {
        ivTreasure.clearAnimation();
        
        // Seconds become milliseconds with one tick per second, e.g. 90 s runs 90000 ms; each tick
        // writes the remaining seconds back into the bean so clicks see the live value.
        countDownTimer = new CountDownTimer(info.getCountDownTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                info.setCountDownTime(time);
                tvTreasureCountDown.setText(BitmapUtils.secondToHMSTime(time));
            }
            
            @Override
            public void onFinish() {
                // Setting zero on finish makes the next click open the chest instead of showing
                // the countdown.
                info.setCountDownTime(0);
                tvTreasureCountDown.setText("点击开启");
            }
        };
        countDownTimer.start();
    }
    
    /**
     * Returns the cached reward dialog, or builds and caches a new one when the soft reference is
     * empty or has been cleared.
     */
    TaskCompleteDialog getRewardDialog() {
        TaskCompleteDialog rewardDialog;
        if (rewardDialogRef != null && (rewardDialog = rewardDialogRef.get()) != null) {
            return rewardDialog;
        }
        rewardDialog = new TaskCompleteDialog(this);
        rewardDialogRef = new SoftReference<TaskCompleteDialog>(rewardDialog);
        return rewardDialog;
    }
    
    void showSignRewardDialog(int reward) {
        TaskCompleteDialog rewardDialog = getRewardDialog();
        rewardDialog.setReward(reward);
        TaskListActivityModelBean value = taskViewModel.getTaskInfoLiveData().getValue();
        // With no task info yet, the bonus ratio is left unset and the confirm button stays on the
        // plain text, because free needs a loaded value.
        if (value != null) {
            rewardDialog.setIncreaseRatio(new BigDecimal(value.getTask_bonus()));
        }
        rewardDialog.loadAd(this);
        // When the chest is already openable, the confirm button becomes a free-open action that
        // calls the presenter before the dialog's normal confirm handling.
        final boolean free = value != null && value.getTreasureInfo().getCountDownTime() <= 0;
        
        rewardDialog.setConfirmText(free ? "免费开启宝箱" : "我知道了");
        
        rewardDialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                if (free) {
                    presenter.openTreasure();
                }
                return false;
            }
        });
        
        rewardDialog.show();
        
        // The dismiss listener is set after show and refreshes task info; showNewTreasureTip may
        // later replace it with its own one-shot listener.
        rewardDialog.setOnDismissListener(di -> onRewardDialogDismissed(di));
    }
    
    private void onRewardDialogDismissed(DialogInterface dialog) {
        //退出弹窗后刷新任务中心
        presenter.queryTaskInfo();
    }
    
    private void initRewardSwitcher() {
        
        // showItem fills the hidden next view of the switcher, then flips to it with the x-axis
        // slide animations.
        this.rewardSwitcher = new BountyRewardSwitcher<ViewSwitcher, TaskListActivityModelBean.RewardInfoBean>(viewSwitcher, R.anim.ani_in_x, R.anim.ani_out_x) {
            @Override
            protected View createItemView() {
                return getLayoutInflater().inflate(R.layout.item_task_reward_info, null);
            }
            
            @Override
            protected void showItem(ViewSwitcher source, TaskListActivityModelBean.RewardInfoBean data) {
                
                // The current item is stored as the switcher's tag so other code can read what is
                // on display.
                source.setTag(data);
                
                TextView tvRewardInfo = (TextView) source.getNextView().findViewById(R.id.tv_reward_info);
                ImageView ivAvatar = (ImageView) source.getNextView().findViewById(R.id.iv_avatar);
                
                tvRewardInfo.setText(data.getRewardInfo());
                source.showNext();
                
                int dp12 = DisplayUtils.getInstance().getDPsize(12);
                
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dp12));
                
                // An empty avatar URL falls back to the default head image; both paths get 12 dp
                // rounded corners.
                RequestBuilder<Drawable> builder = TextUtils.isEmpty(data.getAvatar()) ? glideRequests
                    .load(R.mipmap.public_pic_default_head) : glideRequests
                    .load(data.getAvatar());
                
                builder.apply(options).into(ivAvatar);
            }
        };
        
        // Each reward entry stays on screen for 4000 ms before the next one slides in.
        this.rewardSwitcher.setDuration(4000l);
    }
    
    
    public TaskGuide getGuideHelper() {
        return guideHelper;
    }
    
    public TaskRequester getPresenter() {
        return presenter;
    }
    
    
    /**
     * Claims a novice task reward through the repository and, on success, shows the returned gold
     * with the important-task flow, which also refreshes task info.
     */
    public void receiveReward(final String taskId) {
        new NewHandTaskRepository().receiveTaskReward(taskId, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The gold is read as a string because handleRewardSuccess parses it after
                // stripping a plus sign.
                String gold = jsonObject.optString("gold");
                GainRewardBean gainRewardBean = new GainRewardBean();
                gainRewardBean.reward = gold;
                importantTaskRewardSuccess(taskId, gainRewardBean);
            }
        });
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Web-task rewards come back only on RESULT_OK, with the reward parcelled under
        // "extra_reward_bean".
        if (requestCode == REQ_WEB_REWARD && resultCode == RESULT_OK) {
            final VideoRewardBean webReward = data.getParcelableExtra("extra_reward_bean");
            
            showSignRewardDialog(webReward.getReward());
        } else if (requestCode == 45698) {
            if (resultCode == RESULT_OK) {
                showSignSuccessDialog();
            } else if (resultCode == 13) {
                guideHelper.showOpenTreasureGuide();
            }
        }
    }
    
    
    public TaskCenterViewModel getViewModel() {
        return taskViewModel;
    }
    
    /**
     * Exposes the install-reward task held by the shared click handler.
     */
    public InstallRewardTask getCheckInstalledTask() {
        return installedCheckHelper.getCheckInstalledTask();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch notifies the surprise-reward helper before the event is dispatched normally.
        surpriseRewardHelper.obtainFocus();
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a standalone screen (non-empty "from") handles keys: back finishes it and others
        // dispatch normally; otherwise this returns false without dispatching.
        if (!TextUtils.isEmpty(fromSource)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return false;
    }
    
    @Override
    protected void releaseResources() {
        super.releaseResources();
        CpaTaskManager.getInstance().destroy(this);
        getGuideHelper().unregisterGuideReceiver();
        installedCheckHelper.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
    }
    
    @Subscribe
    public void onEventsCallBack(EventBusEvent eventsBus) {
        // Only CPA reward success events are handled; their gold is shown in the shared reward
        // dialog.
        if ("cpa_receive_reward_success".equals(eventsBus.getType())) {
            // CPA 回调
            showSignRewardDialog(eventsBus.getGold());
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering as soon as the activity is finishing stops EventBus from posting reward
        // dialogs to a closing screen.
        if (isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    protected void onDestroy() {
        // The isRegistered check keeps this from unregistering a second time when onStop already
        // did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
