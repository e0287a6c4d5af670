package com.alnorix.reader.base.hb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.ServerConfigure;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start starts the reader's heartbeat, which asks again after each interval; the server's
 * configuration replaces the defaults, and keys not sent keep them.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatManagerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void heartbeatLoadsServerConfiguration() throws InterruptedException {
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        // the app (and its first heartbeat) started before this test's server: the next heartbeat
        // comes after the default interval of 4 hours
        for (int i = 0; i < 100 && cfgMgr.getServerCfg().getStoreFeedsIntervalItem() != 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
            Thread.sleep(50);
        }
        ServerConfigure cfg = cfgMgr.getServerCfg();
        assertEquals(4, cfg.getStoreFeedsIntervalItem());
        // seconds become milliseconds; per-SDK keys come from "loc.read.rewardvideo.*.cache.validity"
        assertEquals(14400000L, cfg.getHbInterval());
        assertEquals(900000L, cfg.getReadRewardVideoCacheValidity(AdSdk.MOB));
        // not sent: the default
        assertEquals(300000L, cfg.getReadInterstitialCacheValidity());
    }
}
