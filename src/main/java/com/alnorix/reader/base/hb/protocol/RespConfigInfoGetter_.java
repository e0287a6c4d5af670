/*
 * Wraps a `RespConfigInfo` and turns its raw fields into ready-to-use values: a -1 scalar yields a
 * fixed default, and any other time value is converted from seconds to milliseconds. `setData`
 * must be called before any getter, because every getter dereferences the stored object. The three
 * map-backed settings use a per-key lookup, and a missing key falls back to an abstract default
 * supplied by a subclass. The two ROM maps return null instead. `transform` and `merge` have empty
 * bodies here.
 */
package com.alnorix.reader.base.hb.protocol;

import java.util.Collection;
import java.util.Map;

public abstract class RespConfigInfoGetter_ {

    /**
     * Null until `setData` is called; getters called before then throw `NullPointerException`.
     */
    private RespConfigInfo mOrigin;

    public final void setData(RespConfigInfo data) {
        mOrigin = data;
    }

    public final RespConfigInfo getData() {
        return mOrigin;
    }

    //------------------------------------------------------------------------------

    /**
     * 转换JSON原始数据的回调，默认不做处理
     */
    public void transform() {

    }

    //------------------------------------------------------------------------------

    /**
     * 合并两个响应的数据，默认不做处理
     */
    public final void merge(RespConfigInfoGetter_ other) {

    }

    //------------------------------------------------------------------------------

    /**
     * 创建原始响应对象，未下发的字段以-1标记
     */
    public static final RespConfigInfo buildOrigin() {
        // Only scalar fields get the -1 marker; the map fields stay null, which the key getters
        // report as null. A server value of -1 cannot be told apart from an absent one.
        RespConfigInfo result = new RespConfigInfo();
        result.hbInterval = -1;
        result.hbReqMinInterval = -1;
        result.readInterstitialPageInterval = -1;
        result.readInterstitialPrereqPage = -1;
        result.readInterstitialCacheValidity = -1;
        result.readFeedsCacheValidity = -1;
        result.readRewardVideoPageInterval = -1;
        result.readRewardVideoPreLoadPage = -1;
        result.readRewardVideoFreeDuration = -1;
        result.readBannerRefreshTime = -1;
        result.readBannerLoopTime = -1;
        result.readSplashShowProbability = -1;
        result.appSplashCacheValidity = -1;
        result.storeFeedsIntervalItem = -1;
        result.debugExceptionVerbose = -1;
        result.debugSecretCodeVerbose = -1;
        return result;
    }

    //------------------------------------------------------------------------------

    /** 心跳接口间隔(毫秒) */
    public final long getHbInterval() {
        // Example: a raw value of 60 returns 60000, and -1 returns 14400000. Both results are in
        // milliseconds.
        return (mOrigin.hbInterval == -1) ? 14400000 : mOrigin.hbInterval * 1000;
    }

    /** 连续心跳接口的最小间隔(毫秒) */
    public final long getHbReqMinInterval() {
        return (mOrigin.hbReqMinInterval == -1) ? 36000000 : mOrigin.hbReqMinInterval * 1000;
    }

    /** 【book】阅读页面间插屏广告的页面间隔 */
    public final int getReadInterstitialPageInterval() {
        // Page counts are returned as sent, with no unit conversion.
        return (mOrigin.readInterstitialPageInterval == -1) ? 6 : mOrigin.readInterstitialPageInterval;
    }

    /** 【book】阅读预请求插屏广告的页面间隔 */
    public final int getReadInterstitialPrereqPage() {
        // The default is 0, unlike the other page settings.
        return (mOrigin.readInterstitialPrereqPage == -1) ? 0 : mOrigin.readInterstitialPrereqPage;
    }

    /** 【book】阅读插屏广告缓存有效期(毫秒) */
    public final long getReadInterstitialCacheValidity() {
        return (mOrigin.readInterstitialCacheValidity == -1) ? 300000 : mOrigin.readInterstitialCacheValidity * 1000;
    }

    /** 【book】【Hash】阅读插屏广告是否开启(广告机构) */
    public final Collection<String> getKeysReadInterstitialPrereqEnables() {
        // Returns the map's key set, or null when the map was never sent, so callers must check
        // for null.
        return mOrigin.readInterstitialPrereqEnables == null ? null : mOrigin.readInterstitialPrereqEnables.keySet();
    }

    /** 【book】【Hash】阅读插屏广告是否开启(广告机构) */
    public final Map<String, Integer> getDataReadInterstitialPrereqEnables() {
         return mOrigin.readInterstitialPrereqEnables;
    }

    /** 【book】阅读插屏广告是否开启(广告机构) */
    public final boolean isReadInterstitialPrereqEnables(String key) {
        // The value is -1 when the map is null, the key is missing, or the server sent -1. Only
        // then is the subclass default consulted, with `fullKey` false. A sent 0 gives false, and
        // a sent 2 gives true, without asking the default.
        int temp = (mOrigin.readInterstitialPrereqEnables != null && mOrigin.readInterstitialPrereqEnables.containsKey(key)) ? mOrigin.readInterstitialPrereqEnables.get(key) : -1;
        return (temp == -1) ? (getDefaultReadInterstitialPrereqEnables(key, false) > 0) : (temp > 0);
    }

    /** 【book】获取默认阅读插屏广告是否开启(广告机构) */
    protected abstract int getDefaultReadInterstitialPrereqEnables(String key, boolean fullKey);

    /** 【book】阅读feeds缓存有效期 */
    public final long getReadFeedsCacheValidity() {
        return (mOrigin.readFeedsCacheValidity == -1) ? 300000 : mOrigin.readFeedsCacheValidity * 1000;
    }

    /** 【book】【Hash】阅读feeds广告是否开启(广告机构) */
    public final Collection<String> getKeysReadFeedsPrereqEnables() {
        return mOrigin.readFeedsPrereqEnables == null ? null : mOrigin.readFeedsPrereqEnables.keySet();
    }

    /** 【book】【Hash】阅读feeds广告是否开启(广告机构) */
    public final Map<String, Integer> getDataReadFeedsPrereqEnables() {
        return mOrigin.readFeedsPrereqEnables;
    }

    /** 【book】阅读feeds广告是否开启(广告机构) */
    public final boolean isReadFeedsPrereqEnables(String key) {
        // Same lookup as the interstitial flag: an explicit value wins, and -1 or a missing entry
        // defers to `getDefaultReadFeedsPrereqEnables`.
        int temp = (mOrigin.readFeedsPrereqEnables != null && mOrigin.readFeedsPrereqEnables.containsKey(key)) ? mOrigin.readFeedsPrereqEnables.get(key) : -1;
        return (temp == -1) ? (getDefaultReadFeedsPrereqEnables(key, false) > 0) : (temp > 0);
    }

    /** 【book】获取默认阅读feeds广告是否开启(广告机构) */
    protected abstract int getDefaultReadFeedsPrereqEnables(String key, boolean fullKey);

    /** 【book】阅读视频广告的页面间隔 */
    public final int getReadRewardVideoPageInterval() {
        return (mOrigin.readRewardVideoPageInterval == -1) ? 15 : mOrigin.readRewardVideoPageInterval;
    }

    /** 【book】阅读预请求视频广告的页面间隔 */
    public final int getReadRewardVideoPreLoadPage() {
        return (mOrigin.readRewardVideoPreLoadPage == -1) ? 3 : mOrigin.readRewardVideoPreLoadPage;
    }

    /** 【book】阅读视频广告的免费时间 */
    public final long getReadRewardVideoFreeDuration() {
        return (mOrigin.readRewardVideoFreeDuration == -1) ? 1200000 : mOrigin.readRewardVideoFreeDuration * 1000;
    }

    /** 【book】【Hash】阅读视频广告缓存有效期(广告机构) */
    public final Collection<String> getKeysReadRewardVideoCacheValiditys() {
        return mOrigin.readRewardVideoCacheValiditys == null ? null : mOrigin.readRewardVideoCacheValiditys.keySet();
    }

    /** 【book】【Hash】阅读视频广告缓存有效期(广告机构) */
    public final Map<String, Long> getDataReadRewardVideoCacheValiditys() {
         return mOrigin.readRewardVideoCacheValiditys;
    }

    /** 【book】阅读视频广告缓存有效期(广告机构) */
    public final long getReadRewardVideoCacheValiditys(String key) {
        // A found value of 45 returns 45000. On a miss, the subclass default is returned as-is,
        // without the ×1000 applied to server values.
        long temp = (mOrigin.readRewardVideoCacheValiditys != null && mOrigin.readRewardVideoCacheValiditys.containsKey(key)) ? mOrigin.readRewardVideoCacheValiditys.get(key) : -1;
        return (temp == -1) ? getDefaultReadRewardVideoCacheValiditys(key, false) : temp * 1000;
    }

    /** 【book】获取默认阅读视频广告缓存有效期(广告机构) */
    protected abstract long getDefaultReadRewardVideoCacheValiditys(String key, boolean fullKey);

    /** 【book】阅读页面banner刷新时间 */
    public final long getReadBannerRefreshTime() {
        return (mOrigin.readBannerRefreshTime == -1) ? 600000 : mOrigin.readBannerRefreshTime * 1000;
    }

    /** 【book】阅读页面banner轮播时间 */
    public final long getReadBannerLoopTime() {
        return (mOrigin.readBannerLoopTime == -1) ? 60000 : mOrigin.readBannerLoopTime * 1000;
    }

    /** 【book】开屏广告显示概率 */
    public final int getReadSplashShowProbability() {
        // Returned unscaled; the default is 20 when the server sent nothing.
        return (mOrigin.readSplashShowProbability == -1) ? 20 : mOrigin.readSplashShowProbability;
    }

    /** 【book】开屏广告缓存有效期(毫秒) */
    public final long getAppSplashCacheValidity() {
        return (mOrigin.appSplashCacheValidity == -1) ? 600000 : mOrigin.appSplashCacheValidity * 1000;
    }

    /** 【book】书城feeds每隔几个Item推荐一个 */
    public final int getStoreFeedsIntervalItem() {
        return (mOrigin.storeFeedsIntervalItem == -1) ? 8 : mOrigin.storeFeedsIntervalItem;
    }

    /** 【base】【Hash】【Rom类型】ROM特征包名(参数可选) */
    public final Collection<String> getKeysRomTypePkgs() {
        return mOrigin.romTypePkgs == null ? null : mOrigin.romTypePkgs.keySet();
    }

    /** 【base】【Hash】【Rom类型】ROM特征包名(参数可选) */
    public final Map<String, String> getDataRomTypePkgs() {
         return mOrigin.romTypePkgs;
    }

    /** 【base】【Rom类型】ROM特征包名(参数可选) */
    public final String getRomTypePkgs(String key) {
        // There is no default hook: the result is null when the map is absent or lacks the key,
        // and the second ternary returns `temp` unchanged.
        String temp = (mOrigin.romTypePkgs != null && mOrigin.romTypePkgs.containsKey(key)) ? mOrigin.romTypePkgs.get(key) : null;
        return (temp == null) ? null : temp;
    }

    /** 【base】【Hash】【Rom类型】ROM特征属性(参数可选) */
    public final Collection<String> getKeysRomTypeProps() {
        return mOrigin.romTypeProps == null ? null : mOrigin.romTypeProps.keySet();
    }

    /** 【base】【Hash】【Rom类型】ROM特征属性(参数可选) */
    public final Map<String, String> getDataRomTypeProps() {
         return mOrigin.romTypeProps;
    }

    /** 【base】【Rom类型】ROM特征属性(参数可选) */
    public final String getRomTypeProps(String key) {
        String temp = (mOrigin.romTypeProps != null && mOrigin.romTypeProps.containsKey(key)) ? mOrigin.romTypeProps.get(key) : null;
        return (temp == null) ? null : temp;
    }

    /** 【book】大于0时详细输出异常信息 */
    public final boolean isDebugExceptionVerbose() {
        // The -1 branch and a sent 0 both give false; only a positive value turns verbose output
        // on.
        return (mOrigin.debugExceptionVerbose == -1) ? false : (mOrigin.debugExceptionVerbose > 0);
    }

    /** 【book】大于0时详细输出密文验证信息 */
    public final boolean isDebugSecretCodeVerbose() {
        return (mOrigin.debugSecretCodeVerbose == -1) ? false : (mOrigin.debugSecretCodeVerbose > 0);
    }

}
