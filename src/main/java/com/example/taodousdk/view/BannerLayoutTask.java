/*
 * Posted by getTBanner so the third-party banner is added to its container later, sized from the
 * container's width at that moment.
 */
package com.example.taodousdk.view;

class BannerLayoutTask implements Runnable {
    final TDBannerAdView owner;

    BannerLayoutTask(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void run() {
        owner.bannerContainer.addView(owner.bannerView, owner.getUnifiedBannerLayoutParams());
    }
}
