/*
 * Handles taps on the banner's close button. It stops refreshing and tears down any third-party
 * banner via destroy, then hides the ad image and the button itself.
 */
package com.example.taodousdk.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TDBannerAdView owner;

    CloseClickListener(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void onClick(View view) {
        owner.destroy();
        owner.mImageView.setVisibility(View.GONE);
        owner.mAdclose.setVisibility(View.GONE);
    }
}
