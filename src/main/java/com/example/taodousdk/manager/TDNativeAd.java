package com.example.taodousdk.manager;

import android.view.View;

/**
 * A loaded feed ad: the host adds getAdView() to its list.
 */
public class TDNativeAd {
    private final View adView;

    public TDNativeAd(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }
}
