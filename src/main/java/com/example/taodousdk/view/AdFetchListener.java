/*
 * Handles the ad-content response for a "jw" banner. It builds an AdItem from the first element of
 * the returned JSONArray and stamps it with the view's platform, placement and track ids. It then
 * tells the host the ad was received, and has the view display it.
 */
package com.example.taodousdk.view;

import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdItem;

import org.json.JSONArray;

class AdFetchListener implements SdkServiceFactory.RequestCallback {

    final TDBannerAdView owner;

    AdFetchListener(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;

    }

    @Override
    public void onSuccess(Object... data) {
        JSONArray ads = (JSONArray) data[0];
        owner.mAd = new AdItem().parse(ads.optJSONObject(0));
        owner.mAd.platId = owner.platId;
        owner.mAd.placementId = owner.adInfo.placementId;
        owner.mAd.adType = 7;
        owner.mAd.trackId = owner.adInfo.trackId;
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onADReceive();
        }

        owner.loadStatusWithAd(owner.mAd);
    }

    @Override
    public void onFail(int errorCode, String message) {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdFail(errorCode, message);
        }
    }

    @Override
    public void onOtherAd(String ads) {
    }
}
