/*
 * Keeps one manager per Activity and opens MdTaskActivity with type 1 or 2, first running d's
 * setup. The static initialized flag is shared by all instances, so init runs its body only once
 * until destroy clears it.
 */
package com.yt.news.third_party_task_sdks;

import android.app.Activity;
import android.content.Intent;

import com.valnebex.lib.R;
import com.example.ace.common.app.AppContext;
import com.mdad.sdk.mduisdk.d;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class MdTaskSdkManager {
    /**
     * Weak keys let an Activity be collected together with its entry; no synchronization guards
     * the map.
     */
    private static WeakHashMap<Activity, MdTaskSdkManager> instances = new WeakHashMap<>();
    private static boolean initialized;

    private static String appId = "YOUR_MD_APP_KEY";
    private static String channelId = "YOUR_MD_CHANNEL_ID";

    private final WeakReference<Activity> activityRef;

    public static MdTaskSdkManager getInstance(Activity activity) {
        MdTaskSdkManager manager = instances.get(activity);
        if (manager == null) {
            manager = new MdTaskSdkManager(activity);
            instances.put(activity, manager);
        }
        return manager;
    }

    private MdTaskSdkManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void init(Activity activity) {
        // Later calls with any activity do nothing, so the user id and OAID are read only on the
        // first call.
        if (!initialized) {
            d
                    .getInstance(activity)
                    .init(activity, channelId, AppContext.getInstance().getUserIdString(), appId, AppContext.getInstance().getOAID());

            d.getInstance(activity).setWeChatTaskTitle(activity.getString(R.string.i_app_name));
            d.getInstance(activity).setCommonTaskTitle(activity.getString(R.string.i_app_name));
            d.getInstance(activity).setBackGroundColor("#ffffff");
            initialized = true;
        }

    }

    public void openTaskList() {
        Activity activity = activityRef.get();
        // If the activity has already been collected, nothing opens and init is not run.
        if (activity != null) {
            init(activity);
            Intent intent = new Intent(activity, MdTaskActivity.class);
            // Type 2 makes MdTaskActivity take its non-1 branch (getCpaTaskFragment);
            // openWeChatTaskList passes 1.
            intent.putExtra("type", 2);
            activity.startActivity(intent);
        }
    }


    public void openWeChatTaskList() {
        Activity activity = activityRef.get();
        if (activity != null) {
            init(activity);
            Intent intent = new Intent(activity, MdTaskActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }
    }

    public static void destroy() {
        if (initialized) {
            // Uses the application context, so it works even after every manager's activity is
            // gone. Clearing the flag lets the next open run init again.
            d.getInstance(AppContext.getInstance().getContext()).onAppExit();
            initialized = false;
        }
    }
}
