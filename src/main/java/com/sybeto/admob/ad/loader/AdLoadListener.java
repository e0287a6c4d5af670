package com.sybeto.admob.ad.loader;

import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.network.model.AdModel;

import java.util.List;

/**
 * What AdDataLoader got for an ad slot.
 */
public interface AdLoadListener {
    /** isOpenBackup 1 = rotate the ads every backupSec seconds, 0 = show once. */
    void onSuccess(int isOpenBackup, int backupSec, List<AdInfo> adInfos);

    void onSuccess(List<AdModel> ad);

    void onBgSuccess(List<AdInfo> bgAdInfos);

    void onFailed(boolean noAd, String msg);
}
