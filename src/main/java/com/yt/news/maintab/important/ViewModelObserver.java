package com.yt.news.maintab.important;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Shows the loaded list and the floating activity icon, then runs a scroll that waited for the
 * data.
 */
public class ViewModelObserver implements Observer<ImportantTaskBean> {
    private final ImportantTaskActivity activity;

    public ViewModelObserver(ImportantTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable ImportantTaskBean bean) {
        if (bean == null) {
            return;
        }
        activity.adapter.setNewData(bean.getImportant_task_data());
        if (bean.getEntryBean() != null) {
            activity.ivActive.setVisibility(View.VISIBLE);
            activity.loadActiveImage(bean.getEntryBean());
        } else {
            activity.ivActive.setVisibility(View.GONE);
        }
        if (activity.pendingScrollTask != null) {
            activity.pendingScrollTask.run();
        }
    }
}
