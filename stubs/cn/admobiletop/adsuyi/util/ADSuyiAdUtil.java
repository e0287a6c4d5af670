// Stand-in for the ADSuyi ad SDK utility: tells whether an ad was released.
package cn.admobiletop.adsuyi.util;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class ADSuyiAdUtil {

    public static boolean adInfoIsRelease(ADSuyiNativeAdInfo info) {
        return info == null || info.isReleased();
    }
}
