package com.example.ace.common.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens a routed page by its path, e.g. "/app/draw/rule". */
public class RouterUtil {

    public static void navigation(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path).navigation(activity);
    }
}
