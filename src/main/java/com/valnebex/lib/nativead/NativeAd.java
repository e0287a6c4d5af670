package com.valnebex.lib.nativead;

import android.view.View;

import com.valnebex.lib.banner.IBannerAdAdapter;

/**
 * What the app holds of a feed/banner ad from the ad SDK wrappers.
 */
public class NativeAd {

    /** A loaded ad the app releases when its list goes away. */
    public interface Handle {
        void destroy();
    }

    /** A load listener that does nothing; callers override the events they need. */
    public static class AdListener implements IBannerAdAdapter.AdLoadListener {
        @Override
        public void onAdShow(View adView) {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onDislikeClick() {
        }

        @Override
        public void onAdLoadFailure(int code) {
        }
    }
}
