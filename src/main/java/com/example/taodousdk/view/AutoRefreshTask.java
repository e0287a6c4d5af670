/*
 * Runnable handed to the banner's polling helper; each run makes the view request a fresh ad.
 */
package com.example.taodousdk.view;

class AutoRefreshTask implements Runnable {
    final TDBannerAdView owner;

    AutoRefreshTask(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void run() {
        owner.loadAD();
    }
}
