// Stand-in for the app-side CSJ (Pangle) feed ad wrapper: loads one express ad through the Pangle
// stand-in, puts its view alone in the container and reports show, click and failure to the
// listener. The returned proxy releases the ad.
package com.chuanshanjia.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valnebex.lib.banner.IBannerAdAdapter;
import com.valnebex.lib.nativead.NativeAd;

import java.util.List;

public class FeedAdLoader {
    public static final int AD_TYPE_FEED = 1;
    private final Activity activity;
    private final ViewGroup container;

    public FeedAdLoader(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public Proxy loadAd(String codeId, float widthDp, float heightDp, int adType, IBannerAdAdapter.AdLoadListener listener) {
        Proxy proxy = new Proxy();
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp).build();
        SDKManager.get().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (!proxy.destroyed) {
                    listener.onAdLoadFailure(code);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (proxy.destroyed || activity.isFinishing()) {
                    return;
                }
                proxy.ad = ads.get(0);
                proxy.ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onAdLoadFailure(code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (proxy.destroyed) {
                            return;
                        }
                        container.removeAllViews();
                        container.addView(view);
                        listener.onAdShow(view);
                    }
                });
                proxy.ad.render();
            }
        });
        return proxy;
    }

    public static class Proxy implements NativeAd.Handle {
        private TTNativeExpressAd ad;
        private boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
            if (ad != null) {
                ad.destroy();
            }
        }
    }
}
