package com.yt.news.bean;

import android.os.Build;

import com.example.ace.common.util.CommonUtil;

/** Where a sign-in comes from, sent along as JSON: the action, the device and the app version. */
public class UserEnvironment {

    public final String action;
    public final String brand = Build.BRAND;
    public final String model = Build.MODEL;
    public final String osVersion = Build.VERSION.RELEASE;
    public final String appVersion = CommonUtil.getVer();

    public UserEnvironment(String action) {
        this.action = action;
    }
}
