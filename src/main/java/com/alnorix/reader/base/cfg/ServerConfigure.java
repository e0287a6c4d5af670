package com.alnorix.reader.base.cfg;

import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.hb.protocol.RespConfigInfo;
import com.alnorix.reader.base.hb.protocol.RespConfigInfoGetter_;

/**
 * The configuration the heartbeat delivered, with the reader's defaults for keys not sent.
 * Per-SDK keys are the SDK's ctrlID.
 */
public class ServerConfigure extends RespConfigInfoGetter_ {
    /** A reward video stays usable for 30 minutes unless the server says otherwise. */
    private static final long DEFAULT_REWARD_VIDEO_CACHE_VALIDITY = 30 * 60 * 1000;

    public ServerConfigure(RespConfigInfo info) {
        setData(info);
    }

    public boolean isReadInterstitialPrereqEnable(AdSdk sdk) {
        return isReadInterstitialPrereqEnables(sdk.ctrlID);
    }

    public long getReadRewardVideoCacheValidity(AdSdk sdk) {
        return getReadRewardVideoCacheValiditys(sdk.ctrlID);
    }

    @Override
    protected int getDefaultReadInterstitialPrereqEnables(String key, boolean fullKey) {
        return 1;
    }

    @Override
    protected int getDefaultReadFeedsPrereqEnables(String key, boolean fullKey) {
        return 1;
    }

    @Override
    protected long getDefaultReadRewardVideoCacheValiditys(String key, boolean fullKey) {
        return DEFAULT_REWARD_VIDEO_CACHE_VALIDITY;
    }
}
