package com.yt.news.func.utils;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the guide overlays and dialogs each screen has open, so that a helper about to pop up
 * something of its own (surprise reward, activity dialog) can wait while one is showing.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private final Map<Activity, Integer> showing = new WeakHashMap<>();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    private DialogManager() {
    }

    public synchronized void dispatchDialogShow(Activity activity) {
        if (activity == null) {
            return;
        }
        Integer count = showing.get(activity);
        showing.put(activity, count == null ? 1 : count + 1);
    }

    public synchronized void dispatchDialogDismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        Integer count = showing.get(activity);
        if (count == null || count <= 1) {
            showing.remove(activity);
        } else {
            showing.put(activity, count - 1);
        }
    }

    /** Whether the screen (or the tab host it sits in) has a guide or dialog open. */
    public synchronized boolean isDialogShowing(Activity activity) {
        for (Activity a = activity; a != null; a = a.getParent()) {
            if (showing.containsKey(a)) {
                return true;
            }
        }
        return false;
    }
}
