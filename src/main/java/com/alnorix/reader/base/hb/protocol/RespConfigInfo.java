/*
 * Holds configuration values sent by the server, each field bound to a dotted JSON key through the
 * ormjson annotations. Scalar fields carry heartbeat timings, ad page intervals, cache lifetimes
 * and debug switches. Keys containing `*` are declared as `String`-keyed maps rather than scalars.
 * `build()` takes its instance from `RespConfigInfoGetter_.buildOrigin()`, so every scalar starts
 * at -1 and the map fields start as null. `RespConfigInfoGetter_` reads a -1 as "not sent" and
 * returns a default in its place.
 */
package com.alnorix.reader.base.hb.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;
import com.alnorix.base.ormjson.annotation.JSONNew;

import java.util.Map;

@JSONClass
public class RespConfigInfo {

    /**
     * Raw value in seconds; `getHbInterval()` multiplies it by 1000, so 30 here becomes 30000 ms.
     */
    @JSONField(name = "hb.interval")
    public long hbInterval;

    @JSONField(name = "hb.req.min.interval")
    public long hbReqMinInterval;

    @JSONField(name = "loc.read.interstitial.page")
    public int readInterstitialPageInterval;

    @JSONField(name = "loc.read.interstitial.prereq.page")
    public int readInterstitialPrereqPage;

    @JSONField(name = "loc.read.interstitial.cache.validity")
    public long readInterstitialCacheValidity;

    /**
     * Values are read as flags by `isReadInterstitialPrereqEnables`, where anything above 0 means
     * enabled and -1 defers to the subclass default.
     */
    @JSONField(name = "loc.read.interstitial.*.prereq.enable")
    public Map<String, Integer> readInterstitialPrereqEnables;

    @JSONField(name = "loc.read.feeds.cache.validity")
    public long readFeedsCacheValidity;

    @JSONField(name = "loc.read.feeds.*.prereq.enable")
    public Map<String, Integer> readFeedsPrereqEnables;

    @JSONField(name = "loc.read.rewardvideo.page")
    public int readRewardVideoPageInterval;

    @JSONField(name = "loc.read.rewardvideo.preload.page")
    public int readRewardVideoPreLoadPage;

    @JSONField(name = "loc.read.rewardvideo.free.duration")
    public long readRewardVideoFreeDuration;

    /**
     * Per-key values in seconds; the getter scales a found value by 1000.
     */
    @JSONField(name = "loc.read.rewardvideo.*.cache.validity")
    public Map<String, Long> readRewardVideoCacheValiditys;

    @JSONField(name = "loc.read.banner.refresh.time")
    public long readBannerRefreshTime;

    @JSONField(name = "loc.read.banner.loop.time")
    public long readBannerLoopTime;

    /**
     * Used unscaled by `getReadSplashShowProbability()`, which returns 20 when this is still -1.
     */
    @JSONField(name = "loc.read.splash.show.prob")
    public int readSplashShowProbability;

    @JSONField(name = "loc.app.splash.cache.validity")
    public long appSplashCacheValidity;

    @JSONField(name = "loc.store.feeds.interval.item")
    public int storeFeedsIntervalItem;

    @JSONField(name = "rom.type.pkg.*")
    public Map<String, String> romTypePkgs;

    @JSONField(name = "rom.type.verprop.*")
    public Map<String, String> romTypeProps;

    @JSONField(name = "debug.exception.verbose")
    public int debugExceptionVerbose;

    @JSONField(name = "debug.locverify.verbose")
    public int debugSecretCodeVerbose;


    /**
     * Delegates to `buildOrigin()` so that fields absent from the JSON keep the -1 marker instead
     * of Java's 0 default.
     */
    @JSONNew
    public static RespConfigInfo build() {
        return RespConfigInfoGetter_.buildOrigin();
    }
}
