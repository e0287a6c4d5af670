package com.example.ace.common.util;

import com.example.ace.common.app.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Delayed tasks by key, run once on the main thread after their delay in seconds. A key stays
 * "existing" until its task runs or is cancelled; adding a key again replaces the pending task.
 * DelayTaskManager, TaskManager and CountDownTaskManager each keep their own registry of this kind.
 */
public class TaskScheduler {

    public static class Task {
        final String key;
        final long delaySeconds;
        final Runnable runnable;

        public Task(String key, long delaySeconds, Runnable runnable) {
            this.key = key;
            this.delaySeconds = delaySeconds;
            this.runnable = runnable;
        }
    }

    private static final TaskScheduler TASKS = new TaskScheduler();

    private final Map<String, Runnable> pending = new HashMap<>();

    public static void add(Task task) {
        TASKS.schedule(task);
    }

    public static void cancelTask(String key) {
        TASKS.cancel(key);
    }

    public static boolean isTaskExist(String key) {
        return TASKS.contains(key);
    }

    synchronized void schedule(final Task task) {
        cancel(task.key);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (TaskScheduler.this) {
                    if (pending.get(task.key) != this) {
                        return;
                    }
                    pending.remove(task.key);
                }
                task.runnable.run();
            }
        };
        pending.put(task.key, wrapper);
        AppContext.getInstance().getHandler().postDelayed(wrapper, task.delaySeconds * 1000L);
    }

    synchronized void cancel(String key) {
        Runnable wrapper = pending.remove(key);
        if (wrapper != null) {
            AppContext.getInstance().getHandler().removeCallbacks(wrapper);
        }
    }

    synchronized boolean contains(String key) {
        return pending.containsKey(key);
    }
}
