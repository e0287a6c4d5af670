// Stand-in for the ADSuyi native video callbacks (the stand-in's ads are never videos).
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeVideoListener {
    void onVideoLoad(ADSuyiNativeAdInfo info);

    void onVideoStart(ADSuyiNativeAdInfo info);

    void onVideoPause(ADSuyiNativeAdInfo info);

    void onVideoComplete(ADSuyiNativeAdInfo info);

    void onVideoError(ADSuyiNativeAdInfo info, ADSuyiError error);
}
