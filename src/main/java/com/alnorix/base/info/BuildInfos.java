package com.alnorix.base.info;

import android.os.Build;

public class BuildInfos {

    public static int getSDKCode() {
        return Build.VERSION.SDK_INT;
    }
}
