/*
 * Stand-in for an ad SDK (MOB or JRTT), which is not rebuilt here: every request "loads" at
 * once on the main thread, shows a plain ad view carrying the SDK's name and slot, a splash ends
 * after a short time and a reward video plays through and counts.
 */
package com.alnorix.reader.base.ad.sdk.standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.ad.report.EventReporter;
import com.alnorix.reader.base.ad.sdk.AdSdkListener;
import com.alnorix.reader.base.ad.sdk.IAdData;
import com.alnorix.reader.base.ad.sdk.IAdSdk;
import com.alnorix.reader.base.ad.sdk.view.ADFeedsView;
import com.alnorix.reader.base.ad.sdk.view.ADFeedsView_;
import com.alnorix.reader.base.ad.sdk.view.ADInterstitialView;
import com.alnorix.reader.base.ad.sdk.view.ADInterstitialView_;
import com.alnorix.reader.base.ad.util.LayoutHelper;
import com.alnorix.reader.base.ad.util.RewardVideoRunner;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.info.config.AdSdkLocConfig;
import com.alnorix.reader.utils.GlobalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class StandInAdSdk implements IAdSdk {
    /** How long a splash stays before it ends by itself, and a reward video plays. */
    static final long SPLASH_SHOW_MS = 1500;
    static final long VIDEO_PLAY_MS = 1000;

    private final String mName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<AdSdkListener, Loaded> mLoaded = new HashMap<>();
    private final Set<String> mVideos = new HashSet<>();

    private static class Loaded {
        AdLocType type;
        String slot;
        AdSdkListener listener;
    }

    protected StandInAdSdk(String name) {
        mName = name;
    }

    @Override
    public void init() {
    }

    @Override
    public void exit() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reqBanner(AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                          ViewGroup container, EventReporter reporter) {
        mHandler.post(() -> {
            LayoutHelper.addView(container, buildFeedsView(slotOf(locCfg)));
            reporter.onRenderDone();
            reporter.onShow(mName);
        });
    }

    @Override
    public void stopBanner(AdLocInfo loc, Activity activity, ViewGroup container) {
        LayoutHelper.removeView(container, null);
    }

    @Override
    public void reqMultiFeeds(AdLocInfo loc, Activity activity, int num, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                              EventReporter reporter) {
        String slot = slotOf(locCfg);
        List<IAdData> datas = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            datas.add(() -> buildFeedsView(slot));
        }
        mHandler.post(() -> reporter.onLoadDone(datas));
    }

    @Override
    public void loadAd(AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                       ViewGroup container, AdSdkListener listener) {
        Loaded ad = new Loaded();
        ad.type = loc.type;
        ad.slot = slotOf(locCfg);
        ad.listener = listener;
        mLoaded.put(listener, ad);
        String slot = ad.slot;
        mHandler.post(() -> {
            listener.onLoadDone(Collections.singletonList(() -> buildFeedsView(slot)));
            listener.onRenderDone();
        });
    }

    @Override
    public void showAd(AdLocInfo loc, Activity activity, ViewGroup container, AdSdkListener listener) {
        Loaded ad = mLoaded.remove(listener);
        if (ad == null) {
            return;
        }
        boolean splash = ad.type == AdLocType.READ_SPLASH || ad.type == AdLocType.APP_LAUNCH_SPLASH;
        View view = ad.type == AdLocType.READ_INTERSTITIAL || splash
                ? buildInterstitialView(ad.slot) : buildFeedsView(ad.slot);
        LayoutHelper.addView(container, view);
        ad.listener.onShow(mName);
        if (splash) {
            mHandler.postDelayed(() -> {
                ad.listener.onClose();
                ad.listener.onComplete();
            }, SPLASH_SHOW_MS);
        }
    }

    @Override
    public void loadRewardVideo(Activity activity, AdLocInfo loc, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                                RewardVideoRunner runner) {
        String key = key(loc, activity);
        mHandler.post(() -> {
            mVideos.add(key);
            runner.onLoadDone(Collections.emptyList());
            runner.onRenderDone();
        });
    }

    @Override
    public AdReadyStatus getReadyRewardVideo(Activity activity, AdLocInfo loc) {
        return mVideos.contains(key(loc, activity)) ? AdReadyStatus.YES : AdReadyStatus.NO_NOTLOADED;
    }

    @Override
    public void showRewardVideo(AdLocInfo loc, Activity activity, RewardVideoRunner runner) {
        if (!mVideos.remove(key(loc, activity))) {
            runner.onFail(-1, "no video loaded");
            return;
        }
        runner.onShow(mName);
        runner.onPlayStart();
        mHandler.postDelayed(() -> {
            runner.onPlayComplete();
            runner.onVerifySucc();
            runner.onClose();
        }, VIDEO_PLAY_MS);
    }

    private View buildFeedsView(String slot) {
        ADFeedsView view = ADFeedsView_.build(GlobalData.getContext());
        view.setData(describe(slot), mName, null);
        return view;
    }

    private View buildInterstitialView(String slot) {
        ADInterstitialView view = ADInterstitialView_.build(GlobalData.getContext());
        view.setData(describe(slot), mName, null, null, true);
        return view;
    }

    private String describe(String slot) {
        return String.format("%s 广告位 %s", mName, slot);
    }

    private static String slotOf(AdSdkLocConfig locCfg) {
        return locCfg == null ? "-" : locCfg.slotID;
    }

    private static String key(AdLocInfo loc, Activity activity) {
        return System.identityHashCode(activity) + "/" + loc;
    }
}
