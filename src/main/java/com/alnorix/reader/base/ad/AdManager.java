/*
 * Acts as the entry point for ad locations: request methods check free-ad state and the configured
 * SDK list, let SdkSelector pick one SDK, then call that SDK directly or through a runner. Runners
 * for banner, feeds, interstitial, splash and reward video live in the activity life-cycle store
 * under a key built from the location, so a prereq call can load an ad that a later req or show
 * call picks up. Prereq methods load only when the runner is neither INPROGRESS nor STANDBY; req
 * methods show, wait on or start a load by status. Failures reach callers through
 * AdListener.onFail.
 */
package com.alnorix.reader.base.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.ad.report.EventReporter;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.ad.util.BannerInfo;
import com.alnorix.reader.base.ad.util.FeedsRunner;
import com.alnorix.reader.base.ad.util.FreeADHelper;
import com.alnorix.reader.base.ad.util.InterstitialRunner;
import com.alnorix.reader.base.ad.util.PrereqStatus;
import com.alnorix.reader.base.ad.util.RewardVideoRunner;
import com.alnorix.reader.base.ad.util.SdkSelector;
import com.alnorix.reader.base.ad.util.SplashRunner;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.SdkSelectInfo;
import com.alnorix.reader.base.report.ReportADEvent;
import com.alnorix.reader.base.report.ReportADInfo;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.util.ActivityLifeCycler;
import com.alnorix.reader.base.util.UtilFuncManager;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.Collections;
import java.util.List;

/**
 * <PRE>
 * 广告管理
 * 广告入口
 * </PRE>
 */
@Manager
public class AdManager extends BaseManager {
    /**
     * MOD and COMP tag every log line; COMP also ends each life-data key, see buildLifeDataKey.
     */
    private static final String MOD  = "main";
    private static final String COMP = "admgr";

    // 免广告
    private FreeADHelper             mFree        = new FreeADHelper();
    /**
     * Chooses one SelectInfo from the valid SDK list on each request; setFixedAdSdk and
     * clrFixedAdSdk only forward to it.
     */
    private SdkSelector              mSdkSelecter = new SdkSelector();

    @Override
    public void init() {
        // The free-ad helper is initialised before the selector; exit below shuts down only the
        // selector.
        super.init();

        mFree.init();
        mSdkSelecter.init();
    }

    @Override
    public void exit() {
        super.exit();

        mSdkSelecter.exit();
    }

    public void setFixedAdSdk(AdSdk sdk) {
        mSdkSelecter.setFixedAdSdk(sdk);
    }

    public void clrFixedAdSdk() {
        mSdkSelecter.clrFixedAdSdk();
    }

    /******************************************************************
     * 横幅广告
     ******************************************************************/
    public void reqBanner(AdLocInfo iLoc, Activity holder, ViewGroup adContainer, ReportBookInfo bookInfo, final AdListener listener) {
        // Banners have no prerequest: an SDK is chosen on every call, and the BannerInfo kept for
        // this activity and location gets the new selection, which stopBanner later uses to reach
        // the same SDK.
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        // Free-ad or no configured SDK: the listener, when present, gets FREEAD or NOSDK and
        // nothing is requested.
        if (validInfo.isEmpty()) {
            if (listener != null) {
                listener.onFail(validInfo.error.code, validInfo.error.message);
            }

            return;
        }
        
        BannerInfo data           = getData(holder, iLoc, BannerInfo.class);
        data.selected             = mSdkSelecter.select(validInfo.sdks);
        Logger.logI(COMP, MOD, "{} req ad. sdk is {}", iLoc.type, data.selected.sdkSelectInfo.sdk);
        // The SDK receives both the SDK-wide config and the per-location config from the
        // selection, plus an EventReporter that carries the caller's listener instead of the
        // listener itself.
        AdSdkConfig cfgSdk        = ManagerPool.get(ConfigureManager.class).getSdkCfg(data.selected.sdkSelectInfo.sdk);
        ReportADInfo rAdInfo      = new ReportADInfo (data.selected.sdkSelectInfo.sdk, iLoc.type, 0);
        EventReporter reporter    = new EventReporter(iLoc.type, bookInfo, rAdInfo);
        reporter.setListener(listener);

        data.selected.sdk.reqBanner(iLoc, holder, cfgSdk, data.selected.sdkSelectInfo.cfg, adContainer, reporter);
        // REQUEST is reported right after the SDK call, with a clone of the ad info given to the
        // reporter.
        ManagerPool.get(ReportManager.class).reportAD(bookInfo, rAdInfo.clone(), ReportADEvent.REQUEST);
    }

    public void stopBanner(AdLocInfo iLoc, Activity holder, ViewGroup adContainer) {
        // When nothing is stored for this location the call does nothing; otherwise the entry is
        // removed first, then the SDK is told to stop and the entry is cleared.
        BannerInfo data = removeData(holder, iLoc, BannerInfo.class);
        if (data != null) {
            Logger.logI(COMP, MOD, "{} stop ad. sdk is {}", iLoc.type, data.selected.sdk);
            data.selected.sdk.stopBanner(iLoc, holder, adContainer);
            data.onClear();
        }
    }

    /******************************************************************
     * 信息流广告
     ******************************************************************/
    public void prereqFeeds(AdLocInfo iLoc, Activity holder, ReportBookInfo bookInfo) {
        // Prerequests are silent: with free-ad on or no valid SDK they return without any
        // callback.
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            return;
        }

        FeedsRunner data    = getData(holder, iLoc, FeedsRunner.class);
        PrereqStatus status = data.getStatus();
        // A runner that is loading or already ready is left alone, so repeated prereq calls start
        // no second load; any other status is reset and a fresh SDK is chosen.
        if (status != PrereqStatus.INPROGRESS && status != PrereqStatus.STANDBY) {
            data.resetStatus();
            data.selInfo = mSdkSelecter.select(validInfo.sdks);
            
            // When the server config turns prerequest off for the chosen SDK, the runner keeps the
            // reset status and the new selection but nothing is loaded.
            if (!ManagerPool.get(ConfigureManager.class).getServerCfg().isReadInterstitialPrereqEnable(data.selInfo.sdkSelectInfo.sdk)) {
                return;
            }

            Logger.logI(COMP, MOD, "{} prereq ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            
            // The load starts with no container and no listener; a later reqFeeds supplies both
            // through show or setView.
            data.req(iLoc, holder, null, bookInfo, null);
        }
    }

    public void reqFeeds(AdLocInfo iLoc, Activity holder, ViewGroup adContainer, ReportBookInfo bookInfo) {
        // Same as the five-argument form with a null listener, so failures are not reported to the
        // caller.
        reqFeeds(iLoc, holder, adContainer, bookInfo, null);
    }

    public void reqFeeds(AdLocInfo iLoc, Activity holder, ViewGroup adContainer, ReportBookInfo bookInfo, AdListener listener) {
        // 无效广告
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            if (listener != null) {
                listener.onFail(validInfo.error.code, validInfo.error.message);
            }

            return;
        }

        FeedsRunner   data    = pollData(holder, iLoc, FeedsRunner.class);
        PrereqStatus  status  = data.getStatus();
        // FAIL and INVALID end the call with that status's own error; each of the other three
        // statuses leads to one branch below, e.g. a prerequest still loading gives INPROGRESS and
        // only the container and listener are attached.
        if (status == PrereqStatus.FAIL || status == PrereqStatus.INVALID) {
            if (listener != null) {
                listener.onFail(status.error.code, status.error.message);
            }

            return;
        }

        // 未初始化过则选择sdk
        if (status == PrereqStatus.STANDBY) {
            Logger.logI(COMP, MOD, "{} show ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.show(iLoc, holder, adContainer, listener);
        } else if (status == PrereqStatus.NOREQ) {
            // Keeps a selection left by an earlier prerequest, e.g. one stopped by the server
            // switch, and picks a new SDK only when none exists.
            data.selInfo = data.selInfo == null ? mSdkSelecter.select(validInfo.sdks) : data.selInfo;
            Logger.logI(COMP, MOD, "{} req ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.req(iLoc, holder, adContainer, bookInfo, listener);
        } else if (status == PrereqStatus.INPROGRESS) {
            Logger.logI(COMP, MOD, "{} wait ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.setView(iLoc, holder, adContainer, listener);
        }
    }

    /**
     * Requests reqNum feeds ads straight from a freshly selected SDK; no runner is stored, so
     * nothing here is shared with prereqFeeds or reqFeeds and every call is a new request.
     */
    public void reqMultiFeeds(AdLocInfo iLoc, Activity holder, int reqNum, ReportBookInfo bookInfo, AdListener listener) {
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            if (listener != null) {
                listener.onFail(validInfo.error.code, validInfo.error.message);
            }

            return;
        }

        SdkSelector.SelectInfo    selInfo   = mSdkSelecter.select(validInfo.sdks);
        AdSdkConfig               cfgSdk    = ManagerPool.get(ConfigureManager.class).getSdkCfg(selInfo.sdkSelectInfo.sdk);
        ReportADInfo              rAdInfo   = new ReportADInfo (selInfo.sdkSelectInfo.sdk, iLoc.type, 0);
        EventReporter             reporter  = new EventReporter(iLoc.type, bookInfo, rAdInfo);
        reporter.setListener(listener);

        Logger.logV(COMP, MOD, "req multi-feeds. reqnum {}, loc {}", reqNum, iLoc);
        selInfo.sdk.reqMultiFeeds(iLoc, holder, reqNum, cfgSdk, selInfo.sdkSelectInfo.cfg, reporter);
        ManagerPool.get(ReportManager.class).reportAD(bookInfo, rAdInfo.clone(), ReportADEvent.REQUEST);
    }

    /******************************************************************
     * 插屏广告
     ******************************************************************/
    public void prereqInterstitial(AdLocInfo iLoc, Activity holder, ReportBookInfo bookInfo) {
        // Same rules as prereqFeeds, with an InterstitialRunner: silent when there is no SDK, and
        // a load starts from any status other than INPROGRESS or STANDBY only when the server
        // switch allows it.
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            return;
        }

        InterstitialRunner data    = getData(holder, iLoc, InterstitialRunner.class);
        PrereqStatus       status  = data.getStatus();
        if (status != PrereqStatus.INPROGRESS && status != PrereqStatus.STANDBY) {
            data.resetStatus();
            data.selInfo = mSdkSelecter.select(validInfo.sdks);
            
            if (!ManagerPool.get(ConfigureManager.class).getServerCfg().isReadInterstitialPrereqEnable(data.selInfo.sdkSelectInfo.sdk)) {
                return;
            }

            Logger.logI(COMP, MOD, "{} prereq ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);

            data.req(iLoc, holder, null, bookInfo, null);
        }
    }

    public void reqInterstitial(AdLocInfo iLoc, Activity holder, ViewGroup adContainer, ReportBookInfo bookInfo, AdListener listener) {
        // 无效广告
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            if (listener != null) {
                listener.onFail(validInfo.error.code, validInfo.error.message);
            }

            return;
        }

        // Same state handling as reqFeeds: FAIL or INVALID fails, STANDBY shows the prerequested
        // ad, NOREQ requests now, INPROGRESS attaches the container and listener to the pending
        // load.
        InterstitialRunner data   = pollData(holder, iLoc, InterstitialRunner.class);
        PrereqStatus       status = data.getStatus();
        if (status == PrereqStatus.FAIL || status == PrereqStatus.INVALID) {
            if (listener != null) {
                listener.onFail(status.error.code, status.error.message);
            }
        
            return;
        }

        // 未初始化过则选择sdk
        if (status == PrereqStatus.STANDBY) {
            Logger.logI(COMP, MOD, "{} show ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.show(iLoc, holder, adContainer, listener);
        } else if (status == PrereqStatus.NOREQ) {
            data.selInfo = data.selInfo == null ? mSdkSelecter.select(validInfo.sdks) : data.selInfo;
            Logger.logI(COMP, MOD, "{} req ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.req(iLoc, holder, adContainer, bookInfo, listener);
        } else if (status == PrereqStatus.INPROGRESS) {
            Logger.logI(COMP, MOD, "{} wait ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.setView(iLoc, holder, adContainer, listener);
        }
    }

    /******************************************************************
     * 开屏广告
     ******************************************************************/
    public void prereqSplash(AdLocInfo iLoc, Activity holder, ReportBookInfo bookInfo) {
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            return;
        }

        SplashRunner data    = getData(holder, iLoc, SplashRunner.class);
        PrereqStatus status  = data.getStatus();
        // Unlike the feeds and interstitial prerequests, no server switch is checked, so any
        // status other than INPROGRESS or STANDBY starts a load.
        if (status != PrereqStatus.INPROGRESS && status != PrereqStatus.STANDBY) {
            data.resetStatus();
            data.selInfo = mSdkSelecter.select(validInfo.sdks);
            Logger.logI(COMP, MOD, "{} prereq ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);

            data.req(iLoc, holder, null, bookInfo, null);
        }
    }

    /**
     * 预请求的开屏广告是否已就绪
     */
    public boolean isSplashReady(AdLocInfo iLoc, Activity activity) {
        // Only reads the runner status; true just for STANDBY, so a prerequest that is still
        // loading or has failed reports false.
        SplashRunner data   = getData(activity, iLoc, SplashRunner.class);
        PrereqStatus status = data.getStatus();
        return status == PrereqStatus.STANDBY;
    }

    /**
     * 展示已预请求就绪的开屏广告，未就绪时回调失败。
     */
    public void showSplash(AdLocInfo iLoc, Activity holder,  ViewGroup adContainer, AdListener listener) {
        SplashRunner       data    = pollData(holder, iLoc, SplashRunner.class);
        PrereqStatus       status  = data.getStatus();

        // Needs a finished prerequest: any status other than STANDBY, NOREQ and INPROGRESS
        // included, goes to onFail with that status's error and nothing is requested.
        if (status != PrereqStatus.STANDBY) {
            if (listener != null) {
                listener.onFail(status.error.code, status.error.message);
            }

            return;
        } 

        Logger.logI(COMP, MOD, "{} show ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
        data.show(iLoc, holder, adContainer, listener);
    }

    public void reqSplash(AdLocInfo iLoc, Activity holder,  ViewGroup adContainer, ReportBookInfo bookInfo, AdListener listener) {
        // 无效广告
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            if (listener != null) {
                listener.onFail(validInfo.error.code, validInfo.error.message);
            }

            return;
        }

        // Unlike showSplash, a missing or pending prerequest is not an error here: NOREQ starts a
        // request and INPROGRESS waits on the one in flight.
        SplashRunner   data    = pollData(holder, iLoc, SplashRunner.class);
        PrereqStatus   status  = data.getStatus();
        if (status == PrereqStatus.FAIL || status == PrereqStatus.INVALID) {
            if (listener != null) {
                listener.onFail(status.error.code, status.error.message);
            }

            return;
        }

        // 未初始化过则选择sdk
        if (status == PrereqStatus.STANDBY) {
            Logger.logI(COMP, MOD, "{} show ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.show(iLoc, holder, adContainer, listener);
        } else if (status == PrereqStatus.NOREQ) {
            data.selInfo = data.selInfo == null ? mSdkSelecter.select(validInfo.sdks) : data.selInfo;
            Logger.logI(COMP, MOD, "{} req ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.req(iLoc, holder, adContainer, bookInfo, listener);
        } else if (status == PrereqStatus.INPROGRESS) {
            Logger.logI(COMP, MOD, "{} wait ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
            data.setView(iLoc, holder, adContainer, listener);
        }
    }

    /******************************************************************
     * 激励视频管理
     ******************************************************************/
    public void loadRewardVideo(AdLocInfo iLoc, Activity holder, ReportBookInfo bookInfo) {
        // Silent on free-ad or no SDK; a video already at YES is kept, otherwise a new SDK is
        // selected on each call and handed to the runner's load.
        ValidSdkInfo  validInfo = getValidSdks(iLoc);
        if (validInfo.isEmpty()) {
            return;
        }

        RewardVideoRunner data = getData(holder, iLoc, RewardVideoRunner.class);
        if (data.getReadyStatus(holder, iLoc) == AdReadyStatus.YES) {
            return;
        }

        SdkSelector.SelectInfo  selInfo = mSdkSelecter.select(validInfo.sdks);
        Logger.logI(COMP, MOD, "{} load ad. sdk is {}", iLoc.type, selInfo.sdkSelectInfo.sdk);
        data.load(holder, iLoc, bookInfo, selInfo);
    }

    public AdReadyStatus getReadyRewardVideo(AdLocInfo iLoc, Activity holder) {
        // Free-ad is checked before the runner, so a free-ad location reports NO_FREEAD even when
        // a video was loaded.
        if (mFree.isFreeAD(iLoc.type)) {
            return AdReadyStatus.NO_FREEAD;
        }

        RewardVideoRunner data = getData(holder, iLoc, RewardVideoRunner.class);
        return data.getReadyStatus(holder, iLoc);
    }

    public void recordRewardVideoShowTip(AdLocInfo iLoc, Activity holder, ReportBookInfo bookInfo, AdReadyStatus status) {
        RewardVideoRunner data = getData(holder, iLoc, RewardVideoRunner.class);
        // No selection means no load was ever started, so there is no ad info to report and the
        // tip is skipped.
        if (data.selInfo == null) {
            return;
        }
        
        Logger.logI(COMP, MOD, "{} record show tip status {}. sdk is {}", iLoc.type, status, data.selInfo.sdkSelectInfo.sdk);
        // The status the caller shows is reported by its reportID, e.g. the NO_FREEAD value that
        // getReadyRewardVideo returned.
        ManagerPool.get(ReportManager.class).reportAD(bookInfo, data.rAdInfo.clone(), ReportADEvent.SHOW_TIP, status.reportID);
    }

    public void showRewardVideo(AdLocInfo iLoc, Activity holder, AdListener listener) {
        RewardVideoRunner data = pollData(holder, iLoc, RewardVideoRunner.class);
        // Never loaded: returns without calling the listener, so the caller gets no onFail from
        // this path.
        if (data.selInfo == null) {
            return;
        }

        Logger.logI(COMP, MOD, "{} show ad. sdk is {}", iLoc.type, data.selInfo.sdkSelectInfo.sdk);
        data.show(holder, iLoc, listener);
    }

    /******************************************************************
     * 其他
     ******************************************************************/
    /**
     * 是否执行
     */
    public boolean isLocOn(AdLocInfo iLoc) {
        // 未配置任何数据，不显示。
        if (!ManagerPool.get(ConfigureManager.class).haveSelectSdk(iLoc.type)) {
            return false;
        }

        // 在免广告中不显示。
        return !mFree.isFreeAD(iLoc.type);
    }

    public void configShareDataAllNeed(AdLocInfo iLoc) {
        // The share and move configs below take the location prefix, which begins every key that
        // buildLifeDataKey makes, e.g. prefix X_ and key X_admgr for a location printing as X.
        ManagerPool.get(UtilFuncManager.class).getActivityLifer().configShareNeed(buildLifeDataPrefix(iLoc), ActivityLifeCycler.AllActivity.class);
    }

    public void configShareDataNeed(AdLocInfo iLoc, Class<? extends Activity> activity) {
        ManagerPool.get(UtilFuncManager.class).getActivityLifer().configShareNeed(buildLifeDataPrefix(iLoc), activity);
    }

    public void configShareDataNoNeed(AdLocInfo iLoc, Class<? extends Activity> activity) {
        ManagerPool.get(UtilFuncManager.class).getActivityLifer().configShareNoNeed(buildLifeDataPrefix(iLoc), activity);
    }

    public void configMoveData(Class<? extends Activity> activity, AdLocInfo iLoc) {
        ManagerPool.get(UtilFuncManager.class).getActivityLifer().configMove(activity, buildLifeDataPrefix(iLoc));
    }

    /**
     * 免广告
     */
    public void freeAD() {
        mFree.freeAD();
    }

    public boolean isFreeAD() {
        return mFree.isFreeAD();
    }

    /**
     * Runs the checks shared by the request paths: free-ad gives FREEAD first, then an empty SDK
     * list gives NOSDK; in both cases sdks is empty so isEmpty is true and callers read error,
     * while on success error stays null.
     */
    private ValidSdkInfo getValidSdks(AdLocInfo iLoc) {
        ValidSdkInfo validInfo = new ValidSdkInfo();

        // 在免广告中不显示。
        if (mFree.isFreeAD(iLoc.type)) {
            validInfo.error = AdError.FREEAD;
            return validInfo;
        }

        validInfo.sdks = ManagerPool.get(ConfigureManager.class).getSelectSdk(iLoc.type);
        if (CollectionUtils.isEmpty(validInfo.sdks)) {
            validInfo.error = AdError.NOSDK;
            return validInfo;
        }

        return validInfo;
    }

    /**
     * getData, pollData and removeData all key the activity's life data with buildLifeDataKey, so
     * a location's entry is looked up under the same key by all three.
     */
    private <T extends ActivityLifeCycler.LifeData> T getData(Activity holder, AdLocInfo iLoc, Class<T> t) {
        T data = ManagerPool.get(UtilFuncManager.class).getActivityLifer().getData(
                holder, buildLifeDataKey(iLoc), t);
        return data;
    }

    private <T extends ActivityLifeCycler.LifeData> T pollData(Activity holder, AdLocInfo iLoc, Class<T> t) {
        T data = ManagerPool.get(UtilFuncManager.class).getActivityLifer().pollData(
                holder, buildLifeDataKey(iLoc), t);
        return data;
    }

    private <T extends ActivityLifeCycler.LifeData> T removeData(Activity holder, AdLocInfo iLoc, Class<T> t) {
        return ManagerPool.get(UtilFuncManager.class).getActivityLifer().removeData(
                holder, buildLifeDataKey(iLoc));
    }

    private String buildLifeDataPrefix(AdLocInfo iLoc) {
        return String.format("%s_", iLoc);
    }

    /**
     * Formats the location by its toString and appends COMP, e.g. a location printing as X gives
     * X_admgr.
     */
    private String buildLifeDataKey(AdLocInfo iLoc) {
        return String.format("%s_%s", iLoc, COMP);
    }

    
    private static class ValidSdkInfo {
        /**
         * Starts as an empty list, so an early return from getValidSdks still leaves isEmpty true.
         */
        public List<SdkSelectInfo> sdks  = Collections.emptyList();
        public AdError             error;

        public boolean isEmpty() {
            return sdks.isEmpty();
        }
    }


}
