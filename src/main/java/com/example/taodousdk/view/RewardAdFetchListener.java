/*
 * Handles the reward-ad content response. The first object of the returned JSONArray becomes the
 * view's ad, which is displayed through the package-level showAd bridge, and its title is logged.
 * Failures and other-ad responses are ignored.
 */
package com.example.taodousdk.view;

import android.util.Log;

import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdItem;

import org.json.JSONArray;

class RewardAdFetchListener implements SdkServiceFactory.RequestCallback {

    final RewardAdView owner;

    RewardAdFetchListener(RewardAdView rewardAdView) {
        owner = rewardAdView;

    }

    @Override
    public void onSuccess(Object... data) {
        JSONArray ads = (JSONArray) data[0];
        owner.ad = new AdItem().parse(ads.optJSONObject(0));
        RewardAdView.showAd(owner, owner.ad);
        Log.i("fffffff", "your name" + "" + owner.ad.title);
    }

    @Override
    public void onFail(int errorCode, String message) {

    }

    @Override
    public void onOtherAd(String ads) {
    }
}
