package com.yt.news.func.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.maintab.MainTabActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen of an entry type that the server sends (tasks, banners, popups, pushes, deep
 * links). Screens are named by class, so a type counts only while its screen is in the app (declared
 * in the manifest and built).
 */
public class JumpHelper {

    /** type -> screen class; routed screens carry their @Route path in the comment. */
    private static final Map<String, String> SCREENS = new HashMap<>();
    /** The web types get the entry's title and link. */
    private static final String MY_WEBVIEW = "com.yt.news.webview.MyWebview";
    private static final String NEWS_WEBVIEW = "com.yt.news.webview.NewsWebView";

    static {
        SCREENS.put("webview", MY_WEBVIEW);                                           // /app/MyWebview
        SCREENS.put("newsWebView", NEWS_WEBVIEW);                                     // /app/NewsWebView
        SCREENS.put("invite", "com.yt.news.invite.InviteActivity");                   // /app/InviteActivity
        SCREENS.put("novel", "com.yt.news.person_center.NovelActivity");              // /app/novel
        SCREENS.put("amusement_task", "com.yt.news.active.playground.PlaygroundActivity");
        SCREENS.put("scratchCard", "com.yt.news.active.scratch.ScratchCardActivity");
        SCREENS.put("hotTiger", "com.yt.news.active.tiger.HotTigerGameActivity");
        SCREENS.put("walkTask", "com.yt.news.active.walk.WalkActivity");
        SCREENS.put("tao_qu", "com.yt.news.active.baoqu.BaoQuGameActivity");
        SCREENS.put("sign", "com.yt.news.task.sign.SignTaskActivity");
        SCREENS.put("withdraw", "com.yt.news.withdraw.WithdrawActivity");
        SCREENS.put("search", "com.yt.news.search.SearchActivity");
        SCREENS.put("bindPhone", "com.yt.news.bind_phone.change_password.BindPhoneActivity");
        SCREENS.put("personalInform", "com.yt.news.userinfo.UserInfoActivity");
        SCREENS.put("newHandTask", "com.yt.news.task.newHand.NewHandTaskActivity");
        SCREENS.put("importantTask", "com.yt.news.maintab.important.ImportantTaskActivity");
        // reading: the home tab of the main screen
        SCREENS.put("read", MainTabActivity.class.getName());
        SCREENS.put("noviceRead", MainTabActivity.class.getName());
    }

    private JumpHelper() {
    }

    public static boolean isSupport(String type) {
        return getLaunchIntent(AppContext.getInstance().getContext(), type, null, null) != null;
    }

    /** The intent that opens the type's screen, or null when this app has no such screen. */
    public static Intent getLaunchIntent(Context context, String type, String title, String url) {
        String screen = type == null ? null : SCREENS.get(type);
        if (screen == null) {
            return null;
        }
        // the entry, for screens that also serve as a tab elsewhere (they show their back button when opened from one)
        Intent intent = new Intent().setClassName(context, screen).putExtra("from", type);
        if (context.getPackageManager().resolveActivity(intent, 0) == null || !isBuilt(screen)) {
            return null;
        }
        if (MY_WEBVIEW.equals(screen)) {
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("type", "normaltype");
        } else if (NEWS_WEBVIEW.equals(screen)) {
            intent.putExtra("url", url);
        } else if (MainTabActivity.class.getName().equals(screen)) {
            intent.putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void jump(Activity activity, String type) {
        jump(activity, type, null, null);
    }

    public static void jump(Activity activity, String type, String title, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = getLaunchIntent(activity, type, title, url);
        if (intent == null) {
            ToastUtils.show("当前版本暂不支持，请升级到最新版本");
            return;
        }
        activity.startActivity(intent);
    }

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, JumpHelper.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
