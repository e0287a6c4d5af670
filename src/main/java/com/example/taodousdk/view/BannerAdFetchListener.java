/*
 * Receives the placement-info response for a banner. Success parses it into the view's adInfo and
 * lets initADType pick the platform, while failure notifies the host.
 */
package com.example.taodousdk.view;

import com.example.taodousdk.service.SdkServiceFactory;
import com.example.taodousdk.model.AdInfo2;

import org.json.JSONObject;

class BannerAdFetchListener implements SdkServiceFactory.RequestCallback {
    final TDBannerAdView owner;

    BannerAdFetchListener(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void onFail(int errorCode, String message) {
        if (owner.mBannnerAdCallBack != null) {
            owner.mBannnerAdCallBack.onAdFail(errorCode, message);
        }
        // a failed refresh keeps the rotation going (loadAD stopped it before the request)
        owner.startauto();
    }

    @Override
    public void onOtherAd(String ads) {
    }

    @Override
    public void onSuccess(Object... data) {
        JSONObject js = (JSONObject) data[0];
        owner.adInfo = new AdInfo2().parse(js);
        owner.initADType();
    }
}
