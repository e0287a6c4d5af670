/*
 * Loads and shows a rewarded video through the selected SDK. load marks the runner as requested
 * and the cache time as empty. onRenderDone stamps the cache time, and getReadyStatus checks those
 * fields in order before asking the SDK itself. show consumes the request, so a new load is needed
 * before the runner reports ready again. Events are forwarded to the EventReporter created by
 * load.
 */
package com.alnorix.reader.base.ad.util;

import android.app.Activity;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.base.ad.AdListener;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.ad.report.EventReporter;
import com.alnorix.reader.base.ad.sdk.AdSdkListener;
import com.alnorix.reader.base.ad.sdk.IAdData;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.report.ReportADEvent;
import com.alnorix.reader.base.report.ReportADInfo;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.util.ActivityLifeCycler;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.List;

public class RewardVideoRunner extends ActivityLifeCycler.LifeData implements AdSdkListener {
    public EventReporter reporter;
    public ReportADInfo rAdInfo;
    public SdkSelector.SelectInfo selInfo;
    /**
     * 0 means no video has been cached since the last load. onRenderDone sets the time the video
     * became ready.
     */
    public long startCacheTime;
    /**
     * True from load until show.
     */
    public boolean isReqed;

    public void load(Activity activity, AdLocInfo loc, ReportBookInfo rBookInfo, SdkSelector.SelectInfo selInfo) {
        // Cleared before the SDK call so a stale timestamp from an earlier video cannot make this
        // request look loaded.
        isReqed = true;
        startCacheTime = 0;
        this.selInfo = selInfo;
        rAdInfo = new ReportADInfo(selInfo.sdkSelectInfo.sdk, loc.type, 0);
        reporter = new EventReporter(loc.type, rBookInfo, rAdInfo);
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        AdSdkConfig sdkCfg = cfgMgr.getSdkCfg(selInfo.sdkSelectInfo.sdk);
        selInfo.sdk.loadRewardVideo(activity, loc, sdkCfg, selInfo.sdkSelectInfo.cfg, this);

        ManagerPool.get(ReportManager.class).reportAD(rBookInfo, rAdInfo.clone(), ReportADEvent.REQUEST);
    }

    public void show(Activity activity, AdLocInfo loc, AdListener listener) {
        // Showing consumes the cached video. From here getReadyStatus returns NO_NOREQ until the
        // next load.
        isReqed = false;
        reporter.setListener(listener);
        selInfo.sdk.showRewardVideo(loc, activity, this);
    }

    /**
     * Checks run cheapest first: no SDK chosen, not requested, not yet rendered, expired. Only
     * then is the SDK's own readiness returned.
     */
    public AdReadyStatus getReadyStatus(Activity activity, AdLocInfo loc) {
        if (selInfo == null) {
            return AdReadyStatus.NO_NOTEXISTS;
        }

        if (!isReqed) {
            return AdReadyStatus.NO_NOREQ;
        }

        if (startCacheTime <= 0) {
            return AdReadyStatus.NO_NOTLOADED;
        }

        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        long vilidity = cfgMgr.getServerCfg().getReadRewardVideoCacheValidity(selInfo.sdkSelectInfo.sdk);
        long t = WrapperUtils.currentTimeMillis();
        // The comparison is strict. With validity 60000 ms, cached at 10000 and checked at 70000,
        // the age is 60000, which is not below 60000, so the result is NO_INVALID.
        boolean ok = Math.abs(t - startCacheTime) < vilidity;
        if (!ok) {
            return AdReadyStatus.NO_INVALID;
        }

        return selInfo.sdk.getReadyRewardVideo(activity, loc);
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onLoadDone(List<IAdData> data) {
    }

    @Override
    public void onRenderDone() {
        // Marks the video as cached and starts its validity window.
        startCacheTime = WrapperUtils.currentTimeMillis();
    }

    @Override
    public void onPlayStart() {
        reporter.onPlayStart();
    }

    @Override
    public void onShow(String info) {
        reporter.onShow(info);
    }

    @Override
    public void onClick(String info) {
        reporter.onClick(info);
    }

    @Override
    public void onClose() {
        reporter.onClose();
    }

    @Override
    public void onFail(int errCode, String msg) {
        reporter.onFail(errCode, msg);
    }

    @Override
    public void onComplete() {
        reporter.onComplete();
    }

    @Override
    public void onPlayComplete() {
        reporter.onPlayComplete();
    }

    @Override
    public void onVerifySucc() {
        reporter.onVerifySucc();
    }

}
