/*
 * Push message payload that getPendingIntent turns into a PendingIntent. The default intent
 * launches Welcome. The newsWebView type opens NewsWebView with the id, URL and share data, and
 * the webview type opens MyWebview with the URL. Any other type is passed to JumpHelper, and the
 * Welcome intent is kept if JumpHelper returns null.
 */
package com.yt.news.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.example.ace.common.app.AppContext;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.splash.Welcome;
import com.yt.news.webview.MyWebview;
import com.yt.news.webview.NewsWebView;

public class PushBean {
    public String title;//推送标题 ok
    public String subtitle;//推送内容 ok
    public String type;//类型
    public String id;//新闻id
    public String url;//跳转的url ok
    public String shareText;//分享文本 ok
    public String shareImage;//分享图片 ok

    public boolean openKD() {//拆红包
        return "openKD".equals(type);
    }


    public boolean openNewsWebView() {//阅读新闻任务
        return "newsWebView".equals(type);
    }

    public boolean toWebview() {//内容页面
        return "webview".equals(type);
    }

    public PendingIntent getPendingIntent() {
        // The current time cast to int serves as the request code. Pushes built in different
        // milliseconds then get separate PendingIntents, instead of one intent updated with the
        // newer extras by FLAG_UPDATE_CURRENT.
        int intent_id = (int) System.currentTimeMillis();
        Context context = AppContext.getInstance().getContext();
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, intent_id,
                new Intent(context, Welcome.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (openNewsWebView()) {//阅读新闻任务
            mainPendingIntent = PendingIntent.getActivity(context, intent_id, NewsWebView.getLaunchIntent(context,
                    id, url, shareText, shareImage), PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (toWebview()) {//内容页面
            mainPendingIntent = PendingIntent.getActivity(context, intent_id, MyWebview.getStartIntent(context, null, url, "normaltype"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {//type走之前首页的逻辑
            Intent intent = JumpHelper.getLaunchIntent(context, type, title, url);
            // A null intent means JumpHelper has no target for this type, so the Welcome intent
            // built above is used instead.
            if (intent != null) {
                mainPendingIntent = PendingIntent.getActivity(context, intent_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        return mainPendingIntent;
    }
}
