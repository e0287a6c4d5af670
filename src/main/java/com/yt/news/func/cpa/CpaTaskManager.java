/*
 * Process-wide registry and helper for the reward tasks. One instance, created lazily by the
 * holder class, keeps one task per activity and package in a map keyed weakly by activity. A
 * package broadcast receiver, registered by init or installApp and dropped by destroy once no
 * activity is left, routes installs and removals to the matching task. onPackageInTop credits
 * usage to a running task and keeps CheckAppUsageService polling while tasks exist. The class also
 * launches apps, stamping the first use, and measures foreground time from usage statistics, with
 * a stored counter as fallback.
 */
package com.yt.news.func.cpa;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.example.ace.common.app.AppContext;
import com.yt.news.func.RequestParams;
import com.yt.news.func.utils.BitmapUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CpaTaskManager {
    public static final String TAG = CpaTaskManager.class.getSimpleName();
    private final Context appContext;
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private boolean receiverRegistered;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The delayed polling restart; non-null while one is queued, so at most one waits at a time.
     */
    private Runnable pendingPollTask;
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                // Package broadcasts carry a package: URI, so the scheme-specific part is the
                // package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                CpaTask cpaTask = findTaskByPackage(packageName);
                if (cpaTask != null) {
                    cpaTask.onPackageAdd();
                }
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                CpaTask cpaTask = findTaskByPackage(packageName);
                if (cpaTask != null) {
                    cpaTask.onPackageRemove();
                }
            }
        }
    };

    /**
     * Weak keys let an activity's entry disappear once the activity is garbage collected, even if
     * destroy never runs.
     */
    private Map<Activity, Map<String, CpaTask>> activityTasks = new WeakHashMap<>();

    /**
     * Returns the existing task for this activity and package or creates one, so each pair has
     * exactly one task.
     */
    public CpaTask getCpaTask(FragmentActivity activity, String packageName) {
        Map<String, CpaTask> taskMap = activityTasks.get(activity);
        CpaTask cpaTask = null;
        if (taskMap == null) {
            taskMap = RequestParams.newMap();
            activityTasks.put(activity, taskMap);
            cpaTask = new CpaTask(activity, packageName);
            taskMap.put(packageName, cpaTask);
        } else {
            cpaTask = taskMap.get(packageName);
            if (cpaTask == null) {
                cpaTask = new CpaTask(activity, packageName);
                taskMap.put(packageName, cpaTask);
            }
        }
        return cpaTask;
    }

    /**
     * Returns the first task with that package across all activities; when several match, which
     * one wins depends on the map's iteration order.
     */
    private CpaTask findTaskByPackage(String packageName) {
        Collection<Map<String, CpaTask>> values = activityTasks.values();
        for (Map<String, CpaTask> map : values) {
            if (map.containsKey(packageName)) {
                return map.get(packageName);
            }
        }
        return null;
    }

    /**
     * With tasks present, a running session is credited DELAY_TIME in the stored counter; this is
     * in milliseconds, as postDelayed uses it. Polling then restarts after that same delay.
     * Without tasks, polling stops and any queued restart is dropped.
     */
    public void onPackageInTop(String packageName) {
        if (!activityTasks.isEmpty()) {
            CpaTask cpaTask = findTaskByPackage(packageName);
            if (cpaTask != null) {
                cpaTask.onPackageTop();
                if (cpaTask.isTaskProcessing()) {
                    PackageUsageStore store = PackageUsageStore.getInstance(packageName);
                    store.setTotalUsageTime(store.getTotalUsageTime() + CheckAppUsageService.DELAY_TIME);
                }
            }
            if (pendingPollTask == null) {
                pendingPollTask = new Runnable() {
                    @Override
                    public void run() {
                        CheckAppUsageService.startPolling(appContext);
                        pendingPollTask = null;
                    }
                };
                mainHandler.postDelayed(pendingPollTask, CheckAppUsageService.DELAY_TIME);
            }
        } else {
            CheckAppUsageService.stopPolling(appContext);
            if (pendingPollTask != null) {
                mainHandler.removeCallbacks(pendingPollTask);
                pendingPollTask = null;
            }
        }
    }

    /**
     * Destroys every task of the activity, then unregisters the receiver once no activity has
     * tasks left.
     */
    public void destroy(Activity activity) {
        Map<String, CpaTask> stringCpaTaskMap = activityTasks.get(activity);
        if (stringCpaTaskMap != null) {
            if (!stringCpaTaskMap.isEmpty()) {
                Collection<CpaTask> values = stringCpaTaskMap.values();
                for (CpaTask cpaTask : values) {
                    cpaTask.destroy();
                }
            }
            activityTasks.remove(activity);
        }
        if (activityTasks.isEmpty() && receiverRegistered) {
            appContext.unregisterReceiver(packageReceiver);
            receiverRegistered = false;
        }
    }

    private CpaTaskManager() {
        appContext = AppContext.getInstance().getContext();
    }

    public static CpaTaskManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * The package scheme is needed for these broadcasts to match. A failed registration leaves the
     * flag false, so a later call tries again.
     */
    public void init() {
        if (!receiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addDataScheme("package");
                appContext.registerReceiver(packageReceiver, filter);
                receiverRegistered = true;
            } catch (Exception e) {

            }
        }
    }

    private static class InstanceHolder {
        private static CpaTaskManager instance = new CpaTaskManager();
    }

    public boolean isInstalled(String packageName) {
        return BitmapUtils.checkApkExist(appContext, packageName);
    }


    /**
     * Without a launch intent nothing starts and no first-use time is stored. Long.MAX_VALUE
     * counts as not yet set, so only the first launch is stamped.
     */
    public void startAppByPackageName(Context context, String packageName) {
        PackageManager packageManager = appContext.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return;
        }
        context.startActivity(launchIntent);

        PackageUsageStore store = PackageUsageStore.getInstance(packageName);
        if (store.getFirstUsageTime() == Long.MAX_VALUE) {
            store.setFirstUsageTime(System.currentTimeMillis());
        }
    }

    public void installApp(File downloadFile) {
        // Registers the receiver first so the added broadcast for this install is not missed.
        init();
        AppUtils.installApp(downloadFile);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), appContext.getPackageName());
        // Only an explicit allow counts, so the default mode returns false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * On Lollipop and later, sums foreground milliseconds over the daily stats from the stored
     * first-use time to now. If no entry names the package, the stored counter fed by
     * onPackageInTop is used instead.
     */
    public long getAppUsageTime(String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection ResourceType
            UsageStatsManager usm = (UsageStatsManager) appContext.getSystemService("usagestats");
            long endTime = System.currentTimeMillis();
            long startTime = PackageUsageStore.getInstance(packageName).getFirstUsageTime();
            List<UsageStats> queryUsageStats;
            queryUsageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
            if (queryUsageStats != null) {
                long totalTime = 0;
                boolean found = false;
                for (UsageStats usageStats : queryUsageStats) {
                    if (TextUtils.equals(packageName, usageStats.getPackageName())) {
                        totalTime += usageStats.getTotalTimeInForeground();
                        found = true;
                    }
                }
                if (found) {
                    // Any match returns, even when the total is zero.
                    return totalTime;
                }
            }
        }

        return PackageUsageStore.getInstance(packageName).getTotalUsageTime();
    }

}
