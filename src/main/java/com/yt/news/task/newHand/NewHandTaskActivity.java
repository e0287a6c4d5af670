/*
 * The newcomer task screen. It loads a sign-in summary and a task list from NewHandTaskRepository,
 * fills three day reward views, sorts tasks by state into receivable, pending and completed lists,
 * and shows the list in a RecyclerView. Both back and the title's left button call exitPage. When
 * no receivable or pending task is left, it finishes and posts a "showUserGuider" event. Otherwise
 * it shows a retention dialog built from up to two tasks. Claiming a reward reloads quietly and
 * shows a reward dialog, and after the first successful load the list also reloads on every
 * resume.
 */
package com.yt.news.task.newHand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.widget.MyScrollView;
import com.yt.news.R;
import com.yt.news.callback.SimpleSureCancelListener;
import com.yt.news.base.NewBaseActivity;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.event.EventBusEvent;
import com.yt.news.helper.TitleBgHelper;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.FinishNewHandPageTipsDialog;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.setting.SwitchSettings;
import com.yt.news.stack.DialogHelper2;
import com.yt.news.task.NewHandRewardView;
import com.yt.news.widget.TitleBar;
import com.zrq.spanbuilder.b_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewHandTaskActivity extends NewBaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rewardView1)
    NewHandRewardView rewardView1;
    @BindView(R.id.rewardView2)
    NewHandRewardView rewardView2;
    @BindView(R.id.rewardView3)
    NewHandRewardView rewardView3;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;

    private NewHandTaskAdapter adapter;
    private NewHandTaskClickListener clickListener;
    private NewHandTaskRepository repository;
    /**
     * Set only after a successful load, so onResume does not start a second request while the
     * first is still in flight.
     */
    private boolean loaded;
    private FinishNewHandPageTipsDialog tipsDialog;
    /**
     * Copied from the sign-in summary on each load; it picks the days-left text in the exit
     * prompt.
     */
    private int signDay;

    /**
     * Rebuilt by refreshData on every load and read by exitPage and getExitTasks; before the first
     * load they are empty, so back simply finishes.
     */
    private List<TaskListActivityItemBean> receivableTasks = new ArrayList<>();
    private List<TaskListActivityItemBean> pendingTasks = new ArrayList<>();
    private List<TaskListActivityItemBean> completedTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hand_task);
        StatisticsHelper.sendStatisticsByPosition("firstpage_click_events","进入新手任务页面");

        // initViews must come first, because getTaskList uses repository and setupRecyclerView
        // passes clickListener. The adapter is created after the request is sent, and refreshData
        // writes to it when the response arrives.
        initViews();
        getTaskList(true);
        afterViewsInit();
        setupRecyclerView();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        getTaskList(true);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new NewHandTaskAdapter();
        recyclerView.setAdapter(adapter);
        // Item child clicks go to NewHandTaskClickListener, which holds this activity.
        adapter.setOnItemChildClickListener(clickListener);
    }


    public static void goToActivity(Context context) {
        Intent intent = new Intent(context, NewHandTaskActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        repository = new NewHandTaskRepository();
        clickListener = new NewHandTaskClickListener(this);
        TitleBgHelper.setTitleBgAlpha(this, scroll_view, title);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarTextColor(NewHandTaskActivity.this, false);
        title.setTitleButtonOnClickListener(new TitleBar.OnTitleButtonClickListener() {
            @Override
            public void LeftButtonOnClick(View view) {
                exitPage();
            }

            @Override
            public void RightButtonOnClick(View view) {

            }
        });
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        exitPage();
        // Returning true consumes the back key, so only exitPage decides whether the page closes.
        return true;
    }

    private void exitPage() {
        // The list is empty when there are no receivable and no pending tasks; completed tasks
        // alone do not keep the page open.
        if (getExitTasks().size() <= 0) {
            finish();
            EventBus.getDefault().post(new EventBusEvent("showUserGuider"));
        } else {
            // Prevents a second retention dialog from stacking on one that is already showing.
            if (tipsDialog != null && tipsDialog.isShow()) {
                return;
            }
            String signDayTips = "距新人福利 失效剩";
            // signDay 1 gives "3天", 2 gives "2天", and any other value, including 0 or 3, gives
            // "1天".
            if (signDay == 1) {
                signDayTips += "3天";
            } else if (signDay == 2) {
                signDayTips += "2天";
            } else {
                signDayTips += "1天";
            }

            SpannableStringBuilder message;
            // With something to claim, the dialog asks about leaving without the coins. Otherwise
            // it shows a two-colour prompt to finish tasks.
            if (receivableTasks.size() > 0) {
                message = new SpannableStringBuilder("确定不领金币就离开？");
            } else {
                message = new SpannableStringBuilder();
                message.append(new b_2("做完任务", 20, getResources().getColor(R.color.white)))
                        .append(new b_2(" 就能领金币", 20, getResources().getColor(R.color.colorfff300)));
            }
            tipsDialog = DialogHelper2.getInstance().showNewHandFinishTipDialog(activity, message,signDayTips,receivableTasks.size() > 0 ? "去领金币" : "赚金币", getExitTasks(), new SimpleSureCancelListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    // Cancel is the leave path: it finishes, logs a statistic and posts the same
                    // event as a direct exit.
                    finish();
                    StatisticsHelper.sendStatisticsByPosition("stay_pop_event","新手福利挽留弹框点击"+("确定离开"));

                    EventBus.getDefault().post(new EventBusEvent("showUserGuider"));
                }

                @Override
                public void onSure() {
                    // Sure only logs a statistic and leaves the page open.
                    super.onSure();
                    StatisticsHelper.sendStatisticsByPosition("stay_pop_event","新手福利挽留弹框点击"+(receivableTasks.size() > 0 ? "去领金币" : "赚金币"));

                }
            });
        }
    }

    private List<TaskListActivityItemBean> getExitTasks() {
        // Picks at most two tasks, receivable first, then pending, then completed. One receivable,
        // no pending and three completed gives the receivable plus the first completed. No
        // receivable, one pending and two completed gives the pending plus the first completed. No
        // receivable and no pending gives an empty list even if completed tasks exist.
        List<TaskListActivityItemBean> exitItems = new ArrayList<>();
       if (receivableTasks.size() > 0) {
            if (receivableTasks.size() >= 2) {
                exitItems.add(receivableTasks.get(0));
                exitItems.add(receivableTasks.get(1));
            } else {
                exitItems.add(receivableTasks.get(0));
                if (pendingTasks.size() > 0) {
                    exitItems.add(pendingTasks.get(0));
                } else if (completedTasks.size() > 0) {
                    exitItems.add(completedTasks.get(0));
                }
            }
        } else if (pendingTasks.size() >= 2) {
            exitItems.add(pendingTasks.get(0));
            exitItems.add(pendingTasks.get(1));
        } else if (pendingTasks.size() == 1) {
            exitItems.add(pendingTasks.get(0));
            if (completedTasks.size() > 0) exitItems.add(completedTasks.get(0));
        }
        return exitItems;
    }

    public void getTaskList(boolean isShowLoading) {
        // Only the first load and onRetry show the loading state; the reloads after a claim and on
        // resume run quietly.
        if (isShowLoading) showLoading();
        repository.getNewHandTaskList(new ResponseCallback<NewHandTaskBean>() {
            @Override
            public void onSuccess(NewHandTaskBean data) {
                showLoadSuccess();
                handleTaskData(data);
                loaded = true;
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The failed state offers a retry, and onRetry reloads with the loading state
                // shown.
                showLoadFailed();
            }
        });
    }

    /**
     * 任务列表数据
     */
    private void handleTaskData(NewHandTaskBean data) {
        NewHandSingRewardInfo sign = data.getSign();
        // Runs on every successful load that returns is_open 1, including quiet reloads after a
        // claim or on resume.
        if (sign.getIs_open() == 1) showRewardDialog(sign.getReward());
        signDay = sign.getToday();
        // Each day view gets the same summary plus its day index, 1 to 3.
        rewardView1.setData(sign, 1);
        rewardView2.setData(sign, 2);
        rewardView3.setData(sign, 3);

        refreshData(data.getList());
    }


    public void refreshData(List<TaskListActivityItemBean> list) {
        // New lists on every call, so tasks from an earlier load do not stay in them.
        receivableTasks = new ArrayList<>();
        pendingTasks = new ArrayList<>();
        completedTasks = new ArrayList<>();
        List<TaskListActivityItemBean> fastTaskList = new ArrayList<>();
        for (TaskListActivityItemBean bean : list) {
            // States 1, 0 and 2 map to receivable, pending and completed; tasks with any other
            // state join none of the three lists.
            if (bean.state == 1) {
                receivableTasks.add(bean);// 可领取
            } else if (bean.state == 0) {
                // 已读推送类任务仅在手机通知或应用通知未开启时待完成
                if (bean.isReadPush()) {
                    // state is 0 here, so this adds the task only when system notifications are
                    // disabled or the app's notification switch is off. When both are on, it joins
                    // no list.
                    if (bean.state != 3 && (!NotificationManagerCompat.from(AppContext.getInstance().getContext()).areNotificationsEnabled() || !SwitchSettings.isNotificationOn())) {
                        pendingTasks.add(bean);//待完成
                    } else if (!NotificationManagerCompat.from(AppContext.getInstance().getContext()).areNotificationsEnabled() || !SwitchSettings.isNotificationOn()) {
                        pendingTasks.add(bean);//待完成
                    }
                } else {
                    pendingTasks.add(bean);//待完成
                }
            } else if (bean.state == 2) {
                completedTasks.add(bean);// 已完成
            }
            // 通知已开启时，已读推送类任务不在列表中展示
            if (bean.isReadPush() && bean.state != 2
                    && (bean.state == 3 || NotificationManagerCompat.from(AppContext.getInstance().getContext()).areNotificationsEnabled() && SwitchSettings.isNotificationOn())
                    && NotificationManagerCompat.from(AppContext.getInstance().getContext()).areNotificationsEnabled() && SwitchSettings.isNotificationOn()) {
                // The condition comes down to a read-push task whose state is not 2, with system
                // notifications and the app switch both on. For example, a receivable read-push
                // task is then hidden from the list but still stays in receivableTasks for the
                // exit prompt.
                fastTaskList.add(bean);
            }
        }
        // removeAll changes the passed-in list itself, which here is the response bean's own list,
        // before it reaches the adapter.
        list.removeAll(fastTaskList);
        adapter.setNewData(list);
    }

    private void showRewardDialog(long reward) {
        RewardDialog rewardDialog = RewardDialog.makeNoAdDialog(NewHandTaskActivity.this);
        // The cast keeps only the low 32 bits, so a reward beyond the int range would show a wrong
        // count.
        rewardDialog.setRewardCount((int) reward);
        // 10000 units show as one yuan: 25000 gives "约2.5元".
        rewardDialog.setTitleText(String.format("约%s元 已存入您的账户", reward / 10000f));
        rewardDialog.setConfirmText("收下啦");
        rewardDialog.show();
    }

    public void receiveReward(TaskListActivityItemBean bean) {
        // Only success is overridden; failure falls back to ResponseCallback's own onFailure.
        repository.receiveTaskReward(bean.type, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                getTaskList(false);
                // Reloads quietly, then shows the "gold" value from the response; optLong gives 0
                // when the key is missing.
                showRewardDialog(data.optLong("gold"));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes states that may have changed elsewhere, such as notification settings or
        // finished tasks, without showing the loading state.
        if (loaded) getTaskList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only passes the result on to the superclass; this activity does nothing more with it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
