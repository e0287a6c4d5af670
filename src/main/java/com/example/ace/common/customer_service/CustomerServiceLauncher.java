package com.example.ace.common.customer_service;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.func.AppConfig;

/** Opens a QQ chat with the customer service QQ of the app's configuration. */
public class CustomerServiceLauncher {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static void launch(Activity activity) {
        String qq = AppConfig.customerServiceQQ;
        if (TextUtils.isEmpty(qq)) {
            ToastUtils.showShortMsg("暂无客服信息，请稍后再试");
            return;
        }
        if (CommonUtil.isApplicationInstalledByPackageName(QQ_PACKAGE)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
        } else {
            // Without QQ the number is copied so the user can add it elsewhere.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("qq", qq));
            ToastUtils.showLongMsg("客服QQ " + qq + " 已复制，请安装QQ后添加");
        }
    }
}
