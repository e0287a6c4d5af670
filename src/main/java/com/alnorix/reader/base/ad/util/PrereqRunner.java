/*
 * Runs one ad request ahead of display. req loads through the subclass's sdkLoad with this runner
 * as the SDK listener and moves the status to INPROGRESS. When rendering finishes, the ad is shown
 * at once if a container is attached. If not, the ad waits in STANDBY with a timestamp. getStatus
 * turns a STANDBY ad into INVALID once the SDK rejects it or it outlives getConfigCacheValidity().
 * SDK callbacks are forwarded to the EventReporter that req creates, so req must run before show
 * or any callback.
 */
package com.alnorix.reader.base.ad.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.base.ad.AdListener;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.report.EventReporter;
import com.alnorix.reader.base.ad.sdk.AdSdkListener;
import com.alnorix.reader.base.ad.sdk.IAdData;
import com.alnorix.reader.base.ad.sdk.IAdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.report.ReportADEvent;
import com.alnorix.reader.base.report.ReportADInfo;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.util.ActivityLifeCycler;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.info.config.AdSdkLocConfig;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.List;

public abstract class PrereqRunner extends ActivityLifeCycler.LifeData implements AdSdkListener {
    private static final String COMP = "admgr";
    private static final String MOD = "prereq-runner";
    /**
     * Lifecycle values set here: NOREQ, INPROGRESS, FAIL, STANDBY and INVALID. INVALID is set only
     * by getStatus.
     */
    private PrereqStatus status = PrereqStatus.NOREQ;
    public EventReporter reporter;
    public ReportADInfo rAdInfo;
    public SdkSelector.SelectInfo selInfo;
    public AdLocInfo loc;
    public ViewGroup container;
    public Activity activity;
    /**
     * Time at which the rendered ad entered STANDBY. getStatus measures cache age from this time.
     */
    private long standbyBeginTime;

    protected abstract long getConfigCacheValidity();
    protected abstract void sdkLoad(IAdSdk sdk, AdLocInfo loc, Activity activity, AdSdkConfig cfg, AdSdkLocConfig locCfg, ViewGroup container, AdSdkListener listener);
    protected abstract void sdkShow(IAdSdk sdk, AdLocInfo loc, Activity activity, ViewGroup container);

    /**
     * Does nothing unless selInfo was assigned beforehand, so the caller must have chosen an SDK
     * first. The container passed here decides whether onRenderDone shows the ad or stores it.
     */
    public void req(AdLocInfo loc, Activity activity, ViewGroup container, ReportBookInfo rBookInfo, AdListener listener) {
        if (selInfo == null) {
            return;
        }

        this.container = container;
        this.loc = loc;
        this.activity = activity;
        // Each request gets a fresh report record and reporter, replacing any from an earlier
        // request.
        rAdInfo = new ReportADInfo(selInfo.sdkSelectInfo.sdk, loc.type, 0);
        reporter = new EventReporter(loc.type, rBookInfo, rAdInfo);
        reporter.setListener(listener);
        status = PrereqStatus.INPROGRESS;
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        AdSdkConfig sdkCfg = cfgMgr.getSdkCfg(selInfo.sdkSelectInfo.sdk);
        // Passing this runner as the listener routes the SDK's onRenderDone, onFail and the other
        // callbacks back into the status logic below.
        sdkLoad(selInfo.sdk, loc, activity, sdkCfg, selInfo.sdkSelectInfo.cfg, container, this);

        // A clone is reported so later changes to rAdInfo by the reporter do not alter the REQUEST
        // event.
        ManagerPool.get(ReportManager.class).reportAD(rBookInfo, rAdInfo.clone(), ReportADEvent.REQUEST);
    }

    /**
     * Depends on reporter created by req, and renders into the container passed here rather than
     * the stored one.
     */
    public void show(AdLocInfo loc, Activity activity, ViewGroup container, AdListener listener) {
        reporter.setListener(listener);
        doShow(loc, activity, container);
    }

    /**
     * Attaches a container without showing anything. If rendering finishes later, onRenderDone
     * shows the ad into this container.
     */
    public void setView(AdLocInfo loc, Activity activity, ViewGroup container, AdListener listener) {
        reporter.setListener(listener);
        this.container = container;
        this.loc = loc;
        this.activity = activity;
    }

    public void resetStatus() {
        status = PrereqStatus.NOREQ;
    }

    /**
     * Expiry is checked lazily here rather than by a timer. A STANDBY ad becomes INVALID only when
     * its status is read.
     */
    public PrereqStatus getStatus() {
        if (status == PrereqStatus.STANDBY && isChkInvalid()) {
            status = PrereqStatus.INVALID;
        }
        return status;
    }

    private boolean isChkInvalid() {
        if (sdkIsInvalid(selInfo.sdk, loc, activity)) {
            return true;
        }

        long t = WrapperUtils.currentTimeMillis();
        // Example: with validity 30000 ms, standby begun at 1000 and now 40000, the age is 39000 >
        // 30000, so the ad is invalid. abs also treats a clock set back by more than the validity
        // as stale.
        return Math.abs(t - standbyBeginTime) > getConfigCacheValidity();
    }

    private void doShow(AdLocInfo loc, Activity activity, ViewGroup container) {
        // The render event is reported before the SDK is asked to display.
        reporter.onRenderDone();
        sdkShow(selInfo.sdk, loc, activity, container);
    }

    /**
     * Hook for subclasses whose SDK can report that a loaded ad is no longer usable. By default
     * only the age check applies.
     */
    protected boolean sdkIsInvalid(IAdSdk sdk, AdLocInfo loc, Activity activity) {
        return false;
    }

    @Override
    public void onClear() {
        // Dropping the container means a render that finishes later goes to STANDBY instead of
        // drawing into a detached view.
        container = null;
    }

    @Override
    public void onReset(Activity activity) {
        super.onReset(activity);
        // Keeps the runner pointing at the current Activity so a later show or validity check uses
        // it.
        this.activity = activity;
    }

    @Override
    public void onFail(int errCode, String msg) {
        reporter.onFail(errCode, msg);
        // FAIL is kept until resetStatus or a new req.
        status = PrereqStatus.FAIL;
    }

    @Override
    public void onLoadDone(List<IAdData> data) {
    }

    @Override
    public void onRenderDone() {
        Logger.logI(COMP, MOD, "{} is render done. sdk is {}", loc.type, selInfo.sdkSelectInfo.sdk);
        // With a container the ad is displayed straight away and the status stays INPROGRESS.
        // Without one it is cached for a later show.
        if (container != null) {
            doShow(loc, activity, container);
        } else {
            standbyBeginTime = WrapperUtils.currentTimeMillis();
            status = PrereqStatus.STANDBY;
        }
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
    public void onComplete() {
        reporter.onComplete();
    }

    @Override
    public void onPlayStart() {
        reporter.onPlayStart();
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
