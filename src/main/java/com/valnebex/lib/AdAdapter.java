package com.valnebex.lib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.admobile.AdmobileSdkAdapter;
import com.baidu.ad.BaiduSplashActivity;
import com.valnebex.lib.splash.BaseSplashAdActivity;
import com.valnebex.lib.splash.SplashAdLauncher;
import com.valnebex.lib.video.DefaultRewardVideoAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;

import java.util.Locale;

/**
 * The registry of ad adapters by the ad type the server sends (a task's "rewardVideo_admobile",
 * a fallback plan's "admobile", a splash's "baidu"...): a type names an SDK when it contains the
 * SDK's key.
 */
public final class AdAdapter {
    /** ADSuyi (AdmobileSdkAdapter): reward video and splash. */
    public static final String TYPE_ADMOBILE = "admobile";
    /** Baidu mobads: splash (BaiduSplashActivity). */
    public static final String TYPE_BAIDU = "baidu";

    private static final SplashAdLauncher BAIDU_SPLASH = new SplashAdLauncher() {
        @Override
        public void startSplashAd(Context context, String from, String slotId) {
            Intent intent = new Intent(context, BaiduSplashActivity.class);
            intent.putExtra(BaseSplashAdActivity.EXTRA_FROM, from);
            intent.putExtra(BaseSplashAdActivity.EXTRA_SLOT_ID, slotId);
            context.startActivity(intent);
        }
    };

    private AdAdapter() {
    }

    /** The adapter for type; the app's own reward video when no SDK claims it. */
    public static IRewardVideoAdapter getRewardVideoAdapter(String type) {
        if (names(type, TYPE_ADMOBILE)) {
            return AdmobileSdkAdapter.getInstance();
        }
        return DefaultRewardVideoAdapter.getInstance();
    }

    /** The splash launcher for type, or null when no splash SDK claims it (the app goes on). */
    public static SplashAdLauncher getSplashAdapter(String type) {
        if (names(type, TYPE_BAIDU)) {
            return BAIDU_SPLASH;
        }
        if (names(type, TYPE_ADMOBILE)) {
            return AdmobileSdkAdapter.getInstance();
        }
        return null;
    }

    /** The name statistics give the reward video of type. */
    public static String getRewardVideoStr(String type) {
        if (names(type, TYPE_ADMOBILE)) {
            return "ADSuyi";
        }
        return "自有视频";
    }

    private static boolean names(String type, String key) {
        return !TextUtils.isEmpty(type) && type.toLowerCase(Locale.ROOT).contains(key);
    }
}
