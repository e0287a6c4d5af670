package com.alnorix.reader.utils.helper;

import com.alnorix.base.util.RandomUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.utils.mgr.ManagerPool;

public class ADHelper {

    /**
     * Whether this opening of a book gets the reading splash: the location must be on, and then
     * it is shown with the configured probability (in percent).
     */
    public static boolean isShowReadSplash() {
        if (!ManagerPool.get(AdManager.class).isLocOn(AdLocType.READ_SPLASH.loc)) {
            return false;
        }
        int prob = ManagerPool.get(ConfigureManager.class).getServerCfg().getReadSplashShowProbability();
        return RandomUtils.select(0, 100) < prob;
    }
}
