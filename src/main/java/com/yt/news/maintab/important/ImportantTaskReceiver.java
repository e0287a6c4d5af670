package com.yt.news.maintab.important;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "com.ddfun.important_task.hint": scrolls to the task titled task_id and shows value beside it.
 * Before the list has loaded the scroll waits in pendingScrollTask.
 */
public class ImportantTaskReceiver extends BroadcastReceiver {
    private final ImportantTaskActivity activity;

    public ImportantTaskReceiver(ImportantTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String taskId = intent.getStringExtra("task_id");
        final String value = intent.getStringExtra("value");
        if (taskId == null) {
            return;
        }
        if (activity.adapter.getData().isEmpty()) {
            activity.pendingScrollTask = new Runnable() {
                @Override
                public void run() {
                    activity.scrollToTask(taskId, value);
                }
            };
        } else {
            activity.scrollToTask(taskId, value);
        }
    }
}
