package com.example.ace.common.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnorix.reader.api.ReadSDK;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yt.news.wxapi.WXEntryActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application: app-wide context, a main-thread handler and the thread pool that the blocking
 * HTTP calls run on.
 */
public class AppContext extends Application {

    private static AppContext instance;

    private Handler handler;
    private ExecutorService threadPool;
    /** No OAID provider runs on this host, so it stays empty. */
    private String oaid = "";

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        threadPool = Executors.newCachedThreadPool();
        ARouter.init(this);
        // WeChat sign-in and share answer to WXEntryActivity under this app id.
        WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID).registerApp(WXEntryActivity.APP_ID);
        // The embedded novel reader (NovelActivity shows its main screen) under the app's reader account.
        ReadSDK.init(this, "yt_reader", "yt_reader_token", "ytnews");
        ReadSDK.start();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public String getOAID() {
        return oaid;
    }

    public String getUserIdString() {
        return User.getUserId();
    }

    public String getBASE_URL() {
        return HttpClient.getBASE_URL();
    }
}
