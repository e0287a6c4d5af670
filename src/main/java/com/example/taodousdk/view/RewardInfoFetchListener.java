/*
 * Handles the reward placement-info response. The JSON object is parsed into the view's adInfo,
 * and its placementId is used to request the actual ads, so a failure here ends the chain with no
 * ad shown.
 */
package com.example.taodousdk.view;

import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdInfo2;

import org.json.JSONObject;

class RewardInfoFetchListener implements SdkServiceFactory.RequestCallback {
    final RewardAdView owner;

    RewardInfoFetchListener(RewardAdView rewardAdView) {
        owner = rewardAdView;
    }

    @Override
    public void onFail(int errorCode, String message) {
    }

    @Override
    public void onSuccess(Object... data) {
        JSONObject js = (JSONObject) data[0];
        owner.adInfo = new AdInfo2().parse(js);
        owner.loadAd(owner.adInfo.placementId);
    }

    @Override
    public void onOtherAd(String ads) {
    }
}
