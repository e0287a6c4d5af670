package com.yt.news.func.cpa;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

/**
 * While a download-and-try task runs, looks every DELAY_TIME ms which app is in front (usage
 * stats) and tells CpaTaskManager, which counts the try time.
 */
public class CheckAppUsageService extends Service {
    public static final long DELAY_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            String top = foregroundPackage();
            if (top != null && !top.equals(getPackageName())) {
                CpaTaskManager.getInstance().onPackageInTop(top);
            }
            handler.postDelayed(this, DELAY_TIME);
        }
    };

    public static void startPolling(Context context) {
        context.startService(new Intent(context, CheckAppUsageService.class));
    }

    public static void stopPolling(Context context) {
        context.stopService(new Intent(context, CheckAppUsageService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(poll);
        handler.post(poll);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The package of the last app moved to the front in the last minute, or null. */
    private String foregroundPackage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 60 * 1000, now);
        String top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }
}
