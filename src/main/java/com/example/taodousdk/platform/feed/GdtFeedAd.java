package com.example.taodousdk.platform.feed;

import android.app.Activity;

import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.manager.TDNativeAd;
import com.example.taodousdk.model.AdInfo2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * A GDT (Tencent) ad in a feed slot, shown as a GDT unified banner.
 */
public class GdtFeedAd implements FeedAdPlatform {
    private UnifiedBannerView bannerView;

    @Override
    public void loadAd(Activity activity, String placementId, AdInfo2 info, final FeedNativeAdCallBack callBack) {
        bannerView = new UnifiedBannerView(activity, info.appId, info.posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                callBack.onAdFail(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                callBack.onAdCached(new TDNativeAd(bannerView));
            }

            @Override
            public void onADExposure() {
                callBack.onAdShow();
            }

            @Override
            public void onADClosed() {
                callBack.onAdClose();
            }

            @Override
            public void onADClicked() {
                callBack.onAdClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void play() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
