/*
 * Relays events from a "gdt" UnifiedBannerView to the host's BannnerAdCallBack. For no-ad, close,
 * exposure and click it also calls TDSDK.reportAdEvent with the view's placement id, ad type,
 * parsed adInfo.id, platform id and track id. Receive, overlay and leave-app events are only
 * forwarded or logged.
 */
package com.example.taodousdk.view;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.LogUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

class UnifiedBannerListener implements UnifiedBannerADListener {

    final TDBannerAdView owner;

    UnifiedBannerListener(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void onNoAD(AdError error) {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdFail(error.getErrorCode(), error.getErrorMsg());
        }
        // Reports code 4 with the detail "<code>-<message>"; for example, error code 3 with
        // message "timeout" yields "3-timeout". adInfo.id must parse as a decimal int, or parseInt
        // throws here.
        TDSDK.getInstance().reportAdEvent(owner.madPlcId, owner.adtype, Integer.parseInt(owner.adInfo.id), 4, null,
            owner.platId, owner.adInfo.trackId, error.getErrorCode() + "-" + error.getErrorMsg());
        LogUtil.info("taodou", "onFail" + error.getErrorMsg());
    }

    @Override
    public void onADClosed() {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdClose();
        }
        TDSDK.getInstance().reportAdEvent(owner.madPlcId, owner.adtype, Integer.parseInt(owner.adInfo.id), 5, null,
            owner.platId, owner.adInfo.trackId, "");
        // Closing also tears the banner down and stops the refresh timer, so nothing new appears
        // until loadAD runs or the view becomes visible again.
        owner.destroy();
        LogUtil.info("taodou", "onADClosed");
    }

    @Override
    public void onADExposure() {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdShow();
        }
        // Code 0 matches what loadStatusWithAd reports for the view's own image ads, just as code
        // 2 in onADClicked matches its onClick.
        TDSDK.getInstance().reportAdEvent(owner.madPlcId, owner.adtype, Integer.parseInt(owner.adInfo.id), 0, null,
            owner.platId, owner.adInfo.trackId, "");
        LogUtil.info("taodou", "onADExposure");
    }

    @Override
    public void onADReceive() {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onADReceive();
        }
        LogUtil.info("taodou", "onADReceive");
    }

    @Override
    public void onADClicked() {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdClick();
        }
        TDSDK.getInstance().reportAdEvent(owner.madPlcId, owner.adtype, Integer.parseInt(owner.adInfo.id), 2, null,
            owner.platId, owner.adInfo.trackId, "");
        LogUtil.info("taodou", "onADClicked");
    }

    @Override
    public void onADCloseOverlay() {
        LogUtil.info("taodou", "onADCloseOverlay");
    }

    @Override
    public void onADLeftApplication() {
        LogUtil.info("taodou", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        LogUtil.info("taodou", "onADOpenOverlay");
    }

}
