/*
 * Shows one task category card. A vertical RecyclerView is driven by a TaskCenterAdapter created
 * in the constructor, under a name and an optional subtitle. refreshData filters the category's
 * task list, fills the header and hands the list to the adapter. The click listener and the
 * activity reference are both passed straight through to the adapter. getItemView and getItemCount
 * read the RecyclerView's attached child views rather than the adapter's data.
 */
package com.yt.news.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.app.AppContext;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bean.TaskListActivityModelBean;
import com.yt.news.setting.SwitchSettings;

import java.util.List;

/**
 * 单个任务模块的 layout
 */

public class TaskCategoryLayout extends FrameLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.vg_name)
    ViewGroup vgName;

    private TaskCenterAdapter adapter;
    private View rootView;
    private TaskCenterActivity taskCenterActivity;

    public TaskCategoryLayout(@NonNull Context context) {
        this(context, null);
    }

    public TaskCategoryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The ButterKnife bind and the RecyclerView setup depend on this inflation having added
        // the views first.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_category, this, true);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new TaskCenterAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void refreshData(TaskListActivityModelBean.TaskCategory category, boolean isFirst) {
        List<TaskListActivityItemBean> list = category.getTaskList();

        //通知已开启且推送开关打开时，移除开启推送的任务
        for (TaskListActivityItemBean bean : list) {
            // Removes at most the first read-push task, and only when system notifications are
            // enabled and the app's own switch is on. The break matters: removing from a list
            // inside a for-each and then continuing would throw ConcurrentModificationException.
            if (bean.isReadPush() && NotificationManagerCompat.from(AppContext.getInstance().getContext()).areNotificationsEnabled() &&
                    SwitchSettings.isNotificationOn()) {
                list.remove(bean);
                break;
            }
        }

        tvName.setText(category.getName());
        // A null or empty subtitle hides the tips line.
        if (TextUtils.isEmpty(category.getSubTitle())) {
            tvTips.setVisibility(GONE);
        } else {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(category.getSubTitle());
        }

        adapter.setNewData(list);
    }

    public void setOnButtonClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    public View getItemView(int position) {
        // The index counts attached child views, and ViewGroup.getChildAt returns null when the
        // index is out of range.
        return recyclerView.getChildAt(position);
    }

    public int getItemCount() {
        return recyclerView.getChildCount();
    }

    /**
     * The activity is kept here and also forwarded to the adapter.
     */
    public void setTaskCenterActivity(TaskCenterActivity taskCenterActivity) {
        this.taskCenterActivity = taskCenterActivity;
        adapter.setTaskCenterActivity(taskCenterActivity);
    }

    public ViewGroup getVgName() {
        return vgName;
    }
}
