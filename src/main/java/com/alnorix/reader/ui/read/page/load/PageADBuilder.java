package com.alnorix.reader.ui.read.page.load;

import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.cfg.ServerConfigure;
import com.alnorix.reader.utils.mgr.ManagerPool;

/**
 * Places the reading ads while a chapter is paged. Every page counts down both countdowns; at 0
 * an interstitial is shown on the page, or a reward video is judged for a page of its own, and
 * the countdown starts again. A few pages before, the same ad is marked for loading ahead.
 */
class PageADBuilder {
    private final CountDownInfo mCountDown;
    private final LoadType mType;
    private final PageBuildRunInfo mRunInfo;
    private final boolean mInterstitialOn;
    private final boolean mRewardVideoOn;
    private final ServerConfigure mCfg;

    PageADBuilder(CountDownInfo countDown, LoadType type, PageBuildRunInfo runInfo) {
        mCountDown = countDown;
        mType = type;
        mRunInfo = runInfo;
        AdManager adMgr = ManagerPool.get(AdManager.class);
        mInterstitialOn = adMgr.isLocOn(AdLocType.READ_INTERSTITIAL.loc);
        mRewardVideoOn = adMgr.isLocOn(AdLocType.READ_REWARD_VIDEO.loc);
        mCfg = ManagerPool.get(ConfigureManager.class).getServerCfg();
    }

    void fill(PageInfo page) {
        PageADInfo.OperType preload = mType == LoadType.FORWARD
                ? PageADInfo.OperType.PRELOAD_FORWARD : PageADInfo.OperType.PRELOAD_BACKWARD;

        mCountDown.interstitial--;
        if (mInterstitialOn) {
            if (mCountDown.interstitial <= 0) {
                page.addADInfo(new PageADInfo(loc(AdLocType.READ_INTERSTITIAL, mRunInfo.interstitialSeq++),
                        PageADInfo.OperType.SHOW));
                mCountDown.interstitial = mCfg.getReadInterstitialPageInterval();
            } else if (mCountDown.interstitial == mCfg.getReadInterstitialPrereqPage() + 1) {
                page.addADInfo(new PageADInfo(loc(AdLocType.READ_INTERSTITIAL, mRunInfo.interstitialSeq), preload));
            }
        }

        mCountDown.rewardVideo--;
        if (mRewardVideoOn) {
            if (mCountDown.rewardVideo <= 0) {
                page.addADInfo(new PageADInfo(loc(AdLocType.READ_REWARD_VIDEO, mRunInfo.rewardVideoSeq++),
                        PageADInfo.OperType.JUDGE));
                mCountDown.rewardVideo = mCfg.getReadRewardVideoPageInterval();
            } else if (mCountDown.rewardVideo == mCfg.getReadRewardVideoPreLoadPage()) {
                page.addADInfo(new PageADInfo(loc(AdLocType.READ_REWARD_VIDEO, mRunInfo.rewardVideoSeq), preload));
            }
        }

        // every page keeps the countdown as it stands there, so reading on from it continues it
        page.cdownInfo = mCountDown.clone();
    }

    private static AdLocInfo loc(AdLocType type, int seq) {
        return AdLocInfo.build(type, seq);
    }
}
