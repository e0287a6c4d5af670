package com.alnorix.reader.base.ad.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.sdk.AdSdkListener;
import com.alnorix.reader.base.ad.sdk.IAdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.info.config.AdSdkLocConfig;
import com.alnorix.reader.utils.mgr.ManagerPool;

/** Pre-request of feeds ads; a ready ad stays valid for the configured time. */
public class FeedsRunner extends PrereqRunner {

    @Override
    protected long getConfigCacheValidity() {
        return ManagerPool.get(ConfigureManager.class).getServerCfg().getReadFeedsCacheValidity();
    }

    @Override
    protected void sdkLoad(IAdSdk sdk, AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg,
                           ViewGroup container, AdSdkListener listener) {
        sdk.loadAd(loc, activity, cfg, locCfg, container, listener);
    }

    @Override
    protected void sdkShow(IAdSdk sdk, AdLocInfo loc, Activity activity, ViewGroup container) {
        sdk.showAd(loc, activity, container, this);
    }
}
