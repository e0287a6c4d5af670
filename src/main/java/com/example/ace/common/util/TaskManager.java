package com.example.ace.common.util;

/** Delayed tasks by key (delay in seconds), kept apart from other registries; see TaskScheduler. */
public class TaskManager {

    public static class Task extends TaskScheduler.Task {
        public Task(String key, long delaySeconds, Runnable runnable) {
            super(key, delaySeconds, runnable);
        }
    }

    private static final TaskScheduler TASKS = new TaskScheduler();

    public static void add(Task task) {
        TASKS.schedule(task);
    }

    public static void cancelTask(String key) {
        TASKS.cancel(key);
    }

    public static boolean isTaskExist(String key) {
        return TASKS.contains(key);
    }
}
