package com.alnorix.reader.base.ad.util;

import android.os.Handler;
import android.os.Looper;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.store.DataPrefs_;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.FreeADEvent;
import com.alnorix.reader.utils.mgr.ManagerPool;

/**
 * Ad-free time earned by watching a reward video. It starts at freeAD(), lasts the configured
 * duration and survives restarts through DataPrefs. Start and end are posted as FreeADEvent.
 */
public class FreeADHelper {
    private DataPrefs_ mPrefs;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEndNotifier = () ->
            GlobalData.getEvtBus().post(new FreeADEvent(FreeADEvent.STATUS_END));

    public void init() {
        mPrefs = new DataPrefs_(GlobalData.getContext());
        long left = leftTime();
        if (left > 0) {
            mHandler.postDelayed(mEndNotifier, left);
        }
    }

    public void freeAD() {
        mPrefs.edit().freeADStartTime().put(WrapperUtils.currentTimeMillis()).apply();
        GlobalData.getEvtBus().post(new FreeADEvent(FreeADEvent.STATUS_START));
        mHandler.removeCallbacks(mEndNotifier);
        mHandler.postDelayed(mEndNotifier, leftTime());
    }

    public boolean isFreeAD() {
        return leftTime() > 0;
    }

    /** Locations that cannot be freed keep their ads during the ad-free time. */
    public boolean isFreeAD(AdLocType type) {
        return type.config != null && type.config.isCanFreeAD() && isFreeAD();
    }

    private long leftTime() {
        if (mPrefs == null) {
            return 0;
        }
        long start = mPrefs.freeADStartTime().get();
        if (start <= 0) {
            return 0;
        }
        long duration = ManagerPool.get(ConfigureManager.class).getServerCfg().getReadRewardVideoFreeDuration();
        long passed = WrapperUtils.currentTimeMillis() - start;
        // a clock set back before the start ends the free time
        return passed < 0 ? 0 : Math.max(0, duration - passed);
    }
}
