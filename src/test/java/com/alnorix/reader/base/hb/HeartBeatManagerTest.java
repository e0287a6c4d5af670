package com.alnorix.reader.base.hb;

import static org.junit.Assert.assertEquals;


import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.ServerConfigure;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ReadSDK.start fetches the server configuration; keys not sent keep the reader's defaults. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatManagerTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void startLoadsServerConfiguration() {
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        reader.waitUntil(() -> cfgMgr.getServerCfg().getStoreFeedsIntervalItem() == 4);
        ServerConfigure cfg = cfgMgr.getServerCfg();
        // seconds become milliseconds; per-SDK keys come from "loc.read.rewardvideo.*.cache.validity"
        assertEquals(14400000L, cfg.getHbInterval());
        assertEquals(900000L, cfg.getReadRewardVideoCacheValidity(AdSdk.MOB));
        // not sent: the default
        assertEquals(300000L, cfg.getReadInterstitialCacheValidity());
    }
}
