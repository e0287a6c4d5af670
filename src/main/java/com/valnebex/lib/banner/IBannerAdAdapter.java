package com.valnebex.lib.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad SDK that can put a banner into a container.
 */
public interface IBannerAdAdapter {

    /** Events of a shown ad view. */
    interface AdViewListener {
        void onAdShow(View adView);

        void onAdClick();

        void onDislikeClick();
    }

    /** Events of an ad from its load on. */
    interface AdLoadListener extends AdViewListener {
        void onAdLoadFailure(int code);
    }

    /**
     * @param slotId    the SDK's banner position id
     * @param minSizeDp the smallest width the banner may take, in dp
     */
    void loadBannerAd(Activity activity, ViewGroup container, String slotId, float minSizeDp);

    String getType();
}
