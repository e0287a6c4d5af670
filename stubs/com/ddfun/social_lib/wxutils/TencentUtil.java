// Stand-in for the ddfun social helper (com.ddfun.social_lib), an app-side library no registry
// serves: shares a link to a QQ chat through the QQ SDK stand-in, and holds the default listener
// that tells the user how a QQ share went.
package com.ddfun.social_lib.wxutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class TencentUtil {
    /** The app's QQ app id; the QQ SDK stand-in needs none. */
    private static final String QQ_APP_ID = "";

    private static Context appContext;

    public static IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            toast("分享成功");
        }

        @Override
        public void onError(UiError e) {
            toast("分享失败");
        }

        @Override
        public void onCancel() {
            toast("分享取消");
        }
    };

    private static void toast(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** A web link with title, summary and image to a QQ chat; listener null: the default one. */
    public static void shareUrlToSession(Activity activity, String title, String summary, String targetUrl,
                                         String imageUrl, IUiListener listener) {
        appContext = activity.getApplicationContext();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext())
                .shareToQQ(activity, params, listener != null ? listener : iUiListener);
    }
}
