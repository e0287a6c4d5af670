/*
 * A compound view that inflates the exit-prompt task layout into itself and binds one task item to
 * it. It reuses TaskItemBinder through a BaseViewHolder that wraps the inflated view.
 */
package com.yt.news.task.newHand;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;

/**
 * 新手任务页点击返回出现的view
 */
public class NewHandExitTaskItemView extends LinearLayout {
    private Context context;
    private BaseViewHolder holder;

    public NewHandExitTaskItemView(Context context) {
        this(context,null);
    }

    public NewHandExitTaskItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // With attachToRoot true, inflate returns this LinearLayout itself, so the holder wraps
        // this view.
        View holderView = LayoutInflater.from(context).inflate(R.layout.view_newhand_exit_task, this,true);
        holder = new BaseViewHolder(holderView);
    }

    public void setData(TaskListActivityItemBean mbean){
        // Each call builds a new binder and binds into the same holder, so a later call replaces
        // the data shown.
        TaskItemBinder binder = new TaskItemBinder(context,false);
        binder.bindData(holder,mbean);
    }

}
