package com.example.ace.common.util;

import android.app.Activity;
import android.content.Intent;

/** Starts an activity of this app by class name (for modules that cannot import the class). */
public class NavigationUtil {

    public static void navigation(Activity activity, String className) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        activity.startActivity(intent);
    }
}
