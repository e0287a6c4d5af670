package com.alnorix.reader.base.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.ad.report.EventReporter;
import com.alnorix.reader.base.ad.util.RewardVideoRunner;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.info.config.AdSdkLocConfig;

/** One ad SDK as the reader drives it. */
public interface IAdSdk {
    void init();

    void exit();

    void reqBanner(AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                   ViewGroup container, EventReporter reporter);

    void stopBanner(AdLocInfo loc, Activity activity, ViewGroup container);

    void reqMultiFeeds(AdLocInfo loc, Activity activity, int num, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                       EventReporter reporter);

    /**
     * Loads a splash, interstitial or feeds ad (by loc.type). The SDK reports onRenderDone once
     * the ad is ready; a non-null container shows it there at once.
     */
    void loadAd(AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                ViewGroup container, AdSdkListener listener);

    /**
     * Shows into container the ad loadAd made ready for listener; the ad may have been loaded
     * for another activity.
     */
    void showAd(AdLocInfo loc, Activity activity, ViewGroup container, AdSdkListener listener);

    void loadRewardVideo(Activity activity, AdLocInfo loc, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                         RewardVideoRunner runner);

    AdReadyStatus getReadyRewardVideo(Activity activity, AdLocInfo loc);

    void showRewardVideo(AdLocInfo loc, Activity activity, RewardVideoRunner runner);
}
