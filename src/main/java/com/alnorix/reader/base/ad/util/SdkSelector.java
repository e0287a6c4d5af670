/*
 * Creates one SDK instance per AdSdk constant when constructed and picks, per request, which SDK
 * and its config to use. init and exit are passed to every instance that was built. select honors
 * a fixed SDK set with setFixedAdSdk. Otherwise it takes the single candidate or makes a weighted
 * random pick, and pairs the chosen config with the prebuilt instance.
 */
package com.alnorix.reader.base.ad.util;

import android.support.v4.util.ArrayMap;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.RandomUtils;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.ad.sdk.IAdSdk;
import com.alnorix.reader.base.cfg.SdkSelectInfo;
import com.annimon.stream.Stream;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public class SdkSelector {
    /**
     * sdk is null when reflective construction failed, and init and exit skip such entries.
     */
    static class SdkInfo {
        public IAdSdk sdk;

        private SdkInfo() {
        }
    }

    public static class SelectInfo {
        public IAdSdk sdk;
        public SdkSelectInfo sdkSelectInfo;
    }

    private AdSdk mFixedAdSdk = null;
    private Map<AdSdk, SdkInfo> mSdkInfos = new ArrayMap<>();

    public SdkSelector() {
        fillSdks();
    }

    public void init() {
        Stream.of(mSdkInfos.values())
                .filter(x -> x.sdk != null)
                .forEach(x -> x.sdk.init());
    }

    public void exit() {
        Stream.of(mSdkInfos.values())
                .filter(x -> x.sdk != null)
                .forEach(x -> x.sdk.exit());
    }

    public void setFixedAdSdk(AdSdk adSdk) {
        mFixedAdSdk = adSdk;
    }

    public void clrFixedAdSdk() {
        mFixedAdSdk = null;
    }

    /**
     * The returned instance comes from the map built at construction, so the same IAdSdk object is
     * shared by every selection of that type.
     */
    public SelectInfo select(List<SdkSelectInfo> sdks) {
        SdkSelectInfo sel = selectSdk(sdks);
        SelectInfo selInfo = new SelectInfo();
        selInfo.sdkSelectInfo = sel;
        selInfo.sdk = mSdkInfos.get(sel.sdk).sdk;
        return selInfo;
    }

    private SdkSelectInfo selectSdk(List<SdkSelectInfo> sdks) {
        if (mFixedAdSdk != null) {
            return findByType(sdks, mFixedAdSdk);
        }

        if (sdks.size() == 1) {
            return sdks.get(0);
        }

        // weighted random pick over all candidates
        int allWeight = Stream.of(sdks)
                .reduce(0, (cumulative, element) -> cumulative + element.weight);
        // Example: weights 2, 3 and 5 give a total of 10. If randomSel is 4, subtracting 2 leaves
        // 2, and subtracting 3 leaves -1, so the second candidate is chosen. Larger weights cover
        // more of the range.
        int randomSel = RandomUtils.select(0, allWeight);
        for (SdkSelectInfo s : sdks) {
            randomSel -= s.weight;
            if (randomSel < 0) {
                return s;
            }
        }

        // Reached when subtracting every weight still leaves randomSel at zero or above.
        return sdks.get(0);
    }

    private void fillSdks() {
        AdSdk[] adSdks = AdSdk.values();
        for (AdSdk sdk : adSdks) {
            SdkInfo si = new SdkInfo();
            si.sdk = buildSdk(sdk);
            mSdkInfos.put(sdk, si);
        }
    }

    private IAdSdk buildSdk(AdSdk adSdk) {
        Constructor cst = null;
        try {
            // Each SDK class needs a no-argument constructor. setAccessible lets it be private.
            cst = adSdk.cls.getDeclaredConstructor();
            cst.setAccessible(true);
            Object o = cst.newInstance();
            return (IAdSdk)o;
        } catch (Exception e) {
            // Any construction failure is logged and yields a null sdk rather than stopping the
            // other SDKs from being built.
            Logger.printStackTrace(e);
        }
        return null;
    }

    /**
     * Returns the first candidate of the fixed type, or null if the list has none.
     */
    private SdkSelectInfo findByType(List<SdkSelectInfo> sdks, AdSdk adSdk) {
        return Stream.of(sdks)
                .filter(x -> x.sdk == adSdk)
                .findFirst()
                .orElse(null);
    }
}
