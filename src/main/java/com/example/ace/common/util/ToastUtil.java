package com.example.ace.common.util;

/** Short toasts under the older name; see ToastUtils. */
public class ToastUtil {

    public static void show(String msg) {
        ToastUtils.showShortMsg(msg);
    }
}
