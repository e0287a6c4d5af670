package com.alnorix.reader.base.ad.sdk;

import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdLocTypeDbgConfig;
import com.alnorix.reader.base.ad.sdk.jrtt.JrttAdSdk;
import com.alnorix.reader.base.ad.sdk.mob.MobAdSdk;

/**
 * The ad SDKs the reader can use. The host turns each on with ReadSDK.useSdkMOB/useSdkJRTT.
 */
public enum AdSdk {
    @AdLocTypeDbgConfig(name = "MOB")
    MOB("mob", MobAdSdk.class, type -> "mob_" + kindOf(type)),

    @AdLocTypeDbgConfig(name = "JRTT")
    JRTT("jrtt", JrttAdSdk.class, type -> "jrtt_" + kindOf(type)),
    ;

    /** Names the SDK's own kind of ad slot for a reader location. */
    public interface InfoGetter {
        String getLocType(AdLocType type);
    }

    public final String ctrlID;
    /** The IAdSdk implementation, built by reflection through its no-argument constructor. */
    public final Class<? extends IAdSdk> cls;
    public final InfoGetter infoGetter;
    public AdLocTypeDbgConfig dbgConfig;

    AdSdk(String ctrlID, Class<? extends IAdSdk> cls, InfoGetter infoGetter) {
        this.ctrlID = ctrlID;
        this.cls = cls;
        this.infoGetter = infoGetter;
        try {
            dbgConfig = getClass().getField(name()).getAnnotation(AdLocTypeDbgConfig.class);
        } catch (NoSuchFieldException e) {
            Logger.printStackTrace(e);
        }
    }

    /** Null when no SDK has this ctrlID. */
    public static AdSdk findByCtrlID(String ctrlID) {
        for (AdSdk sdk : values()) {
            if (sdk.ctrlID.equals(ctrlID)) {
                return sdk;
            }
        }
        return null;
    }

    private static String kindOf(AdLocType type) {
        switch (type) {
            case READ_SPLASH:
            case APP_LAUNCH_SPLASH:
                return "splash";
            case READ_BANNER:
                return "banner";
            case READ_INTERSTITIAL:
                return "interstitial";
            case READ_REWARD_VIDEO:
                return "rewardvideo";
            default:
                return "feeds";
        }
    }
}
