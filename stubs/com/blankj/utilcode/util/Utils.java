// Stand-in for AndroidUtilCode (com.blankj.utilcode), whose support-library line no registry
// serves: finds the running Application (the utils need no init call) and keeps the list of its
// live Activities from the first use on.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static Application app;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    /** The running Application (asked each time: a test host may start a new one). */
    public static Application getApp() {
        try {
            Object current = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                init((Application) current);
            }
        } catch (ReflectiveOperationException e) {
            // only the Application given to init
        }
        if (app == null) {
            throw new IllegalStateException("no running Application");
        }
        return app;
    }

    public static void init(Application application) {
        if (application == null || application == app) {
            return;
        }
        app = application;
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    static List<Activity> getActivityList() {
        return new ArrayList<>(ACTIVITIES);
    }
}
