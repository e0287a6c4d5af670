/*
 * Static entry points a host app uses to set up, start, configure, show and tear down the reader.
 * init stores the credentials, sets up GlobalData, ManagerPool and ImageFetcher, then creates the
 * managers and binds each group to a worker looper, and only then sets the debug account and
 * splash-ad data rules. start and show depend on that setup. exit releases in reverse: receiver,
 * managers, image fetcher, then global data. Entry points marked AutoCatchException also catch
 * every Throwable and hand it to SafeUtil.reportException, so failures never reach the host.
 */
package com.alnorix.reader.api;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alnorix.base.safe.SafeUtil;
import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.dbg.DebugManager;
import com.alnorix.reader.base.hb.HeartBeatManager;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.util.UtilFuncManager;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.anno.AutoCatchException;
import com.alnorix.reader.ui.dbg.AdLocVerifyReceiver;
import com.alnorix.reader.ui.main.ReaderMainFragment_;
import com.alnorix.reader.ui.read.ReadActivity_;
import com.alnorix.reader.ui.splash.SplashActivity;
import com.alnorix.reader.ui.splash.SplashActivity_;
import com.alnorix.reader.utils.ConfigData;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.helper.DBGHelper;
import com.alnorix.reader.utils.helper.ImageFetcher;
import com.alnorix.reader.utils.helper.SystemCapability;
import com.alnorix.reader.utils.helper.data.SDKDataHelper_;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.annimon.stream.Stream;

import java.util.Map;

/**
 * SDK 顶层接口
 */
public class ReadSDK {
    private static final String MOD = "main";
    private static final String COMP = "api";

    /**
     * Bound to the executor looper by initMgr, while DebugManager is kept apart on the debug
     * looper.
     */
    private static final Class[] NORMAL_MGRS = new Class[]{
            ConfigureManager.class,
            HeartBeatManager.class,
            UtilFuncManager.class,
            BookManager.class,
            AdManager.class,
            ReportManager.class
    };

    private static final Class[] DEBUG_MGRS = new Class[] {
            DebugManager.class,
    };

    static {
        // The static block runs once, when the class is first loaded, so these logger settings
        // apply before init logs anything.
        Logger.CFG_OUT = false;
        Logger.CFG_TAG = "UU_READER";
        Logger.CFG_LOG_FILE = "/sdcard/uu_reader/log.txt";
    }

    public static void init(Context ctx, String sdkId, String appId, String appKey) {
        init(ctx, sdkId, appId, appKey, null);
    }

    @AutoCatchException
    public static void init(Context ctx,
                            String sdkId, String appId, String appKey,
                            Map<String, String> props) {

        try {
            dumpStaticInfo();

            // The order matters: initMgr reads loopers from GlobalData's work executor, which
            // initBase sets up, and initLifeDatas fetches AdManager from the pool that initMgr
            // fills. A throw partway leaves the later steps undone.
            saveParams(ctx, sdkId, appId, appKey);
            initBase(ctx, props);
            initMgr();
            DBGHelper.setAccount(sdkId, appId);
            initLifeDatas();

            // The listener looks up DebugManager, so it is installed only after initMgr has
            // created it.
            SafeUtil.setListener(ReadSDK::reportDebugException);
            AdLocVerifyReceiver.register();

        } catch (Throwable e) {
            SafeUtil.reportException(e);
        }
    }

    static void reportDebugException(Throwable t, int level) {
        // Only a level equal to 2 is reported as fatal; any other level is reported as non-fatal.
        boolean fatal = (level == 2);
        ManagerPool.get(DebugManager.class).reportException(t, fatal);
    }

    @AutoCatchException
    public static void exit() {
        try {
            AdLocVerifyReceiver.unregister();
            // Managers are released before ImageFetcher and GlobalData, the reverse of the order
            // init set them up.
            exitMgr();

            ImageFetcher.exit();
            GlobalData.exit();
        } catch (Throwable e) {
            SafeUtil.reportException(e);
        }
    }

    public static void useSdkMOB() {
        GlobalData.addUseSdk(AdSdk.MOB);
    }

    public static void useSdkJRTT() {
        GlobalData.addUseSdk(AdSdk.JRTT);
    }

    public static void debug() {
        GlobalData.enableDebugMode();
    }

    @AutoCatchException
    public static void start() {
        try {
            // Reads GlobalData and ManagerPool, so init must have run first; checkPermission only
            // logs, and start continues without external storage access.
            checkPermission();
            ManagerPool.get(UtilFuncManager.class).start();
            ManagerPool.get(HeartBeatManager.class).start();
            ManagerPool.get(DebugManager.class).start();
        } catch (Throwable e) {
            SafeUtil.reportException(e);
        }
    }

    /** 配置是否双击退出 */
    public static void cfgIsDoubleClickExit(boolean status) {
        // These setters only write static ConfigData fields, with no exception handling or checks.
        ConfigData.isDoubleclickExit = status;
    }

    /** 配置是否显示隐私声明 */
    public static void cfgShowPrivacyPolicy(boolean status) {
        ConfigData.showPrivacyPolicy = status;
    }

    /** 配置是否自动授予隐私 */
    public static void cfgAutoGrantPrivacy(boolean status) {
        ConfigData.autoGrantPrivacy = status;
    }

    /** 配置是否开启关于界面 */
    public static void cfgEnableAboutUI(boolean status) {
        ConfigData.enableAboutUI = status;
    }

    @AutoCatchException
    public static void show(Context ctx){
        try {
            Logger.logV(COMP, MOD, "show reader-main-activity");
            ActionHelper.showMain(ctx);
        } catch (Throwable e) {
            SafeUtil.reportException(e);
        }
    }


    /**
     * Returns the main fragment class so the host can embed the reader itself instead of launching
     * it through show.
     */
    public static Class<? extends Fragment> getMainUI(){
        return ReaderMainFragment_.class;
    }

    @AutoCatchException
    public static void showSplash(Context ctx, @DrawableRes int logo, @DrawableRes int holder, ISplashListener l) {
        try {
            Logger.logV(COMP, MOD, "show splash-activity");
            // The listener is kept in one static field on SplashActivity, so a later showSplash
            // replaces an earlier listener.
            SplashActivity.mListener = l;
            SplashActivity_.intent(ctx).appLogoResID(logo).appHolderResID(holder).start();
        } catch (Throwable e) {
            SafeUtil.reportException(e);
        }
    }

    private static void initLifeDatas() {
        // Registers the READ_SPLASH location with AdManager in three ways: shared with all
        // consumers, not shared with ReadActivity_, and moved to ReadActivity_.
        AdManager ad = ManagerPool.get(AdManager.class);

        // 配置开屏广告数据的共享与转移
        ad.configShareDataAllNeed(AdLocType.READ_SPLASH.loc);
        ad.configShareDataNoNeed(AdLocType.READ_SPLASH.loc, ReadActivity_.class);
        ad.configMoveData(ReadActivity_.class, AdLocType.READ_SPLASH.loc);
    }

    private static void saveParams(Context ctx, String sdkId, String appId, String appKey) {
        SDKDataHelper_.getInstance_(ctx).setAppParam(sdkId, appId, appKey);
    }

    private static void initMgr() {
        // Debug managers are created and bound first, on their own debug looper, before the other
        // managers go on the executor looper.
        ManagerPool.initMgrs(DEBUG_MGRS);
        ManagerPool.configMgr(DEBUG_MGRS, GlobalData.getWorkExecutor().getDebugLooper());

        ManagerPool.initMgrs(NORMAL_MGRS);
        ManagerPool.configMgr(NORMAL_MGRS, GlobalData.getWorkExecutor().getExecLooper());
    }

    private static void exitMgr() {
        // Groups are released in the reverse of initMgr's order.
        ManagerPool.exitMgrs(NORMAL_MGRS);
        ManagerPool.exitMgrs(DEBUG_MGRS);
    }

    private static void initBase(Context ctx, Map<String, String> props) {
        // GlobalData.init comes first because the later steps and checkPermission read from it.
        GlobalData.init(ctx, props);
        ManagerPool.init();
        ImageFetcher.init();
    }

    private static void checkPermission() {
        if (!SystemCapability.haveAccessExtStorage(GlobalData.getContext())) {
            Log.w("READ", "cant access ext-storage");
        }
    }

    static void dumpSdk(AdSdk sdk) {
        // Logs the SDK's ctrlID, then one line per AdLocType that shows what sdk.infoGetter maps
        // it to.
        Logger.logV(COMP, MOD,"sdk loc type: {}", sdk.ctrlID);
        Stream.of(AdLocType.values()).forEach(type -> dumpLoc(sdk, type));
    }

    static void dumpLoc(AdSdk sdk, AdLocType type) {
        Logger.logV(COMP, MOD,"    define:  {}  ->  {}", type.ctrlID, sdk.infoGetter.getLocType(type));
    }

    private static void dumpStaticInfo() {
    }
}
