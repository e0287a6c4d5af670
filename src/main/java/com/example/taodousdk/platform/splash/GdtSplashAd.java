package com.example.taodousdk.platform.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.manager.splash.TDSplashAdView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT (Tencent) splash ad inside the TDSplashAdView.
 */
public class GdtSplashAd implements SplashAdPlatform {
    private static final int TIMEOUT_MS = 3000;

    @Override
    public void loadAd(Activity activity, TDSplashAdView container, String appId, String posId, int platId,
                       String orderNo, final SplashAdCallBack callBack) {
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout adFrame = new FrameLayout(activity);
        frame.addView(adFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = new TextView(activity);
        skip.setTextColor(Color.WHITE);
        skip.setText("跳过");
        frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new SplashAD(activity, adFrame, skip, appId, posId, new SplashADListener() {
            @Override
            public void onADPresent() {
                callBack.onAdCached();
            }

            @Override
            public void onADExposure() {
                callBack.onAdShow();
            }

            @Override
            public void onADClicked() {
                callBack.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                skip.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onADDismissed() {
                callBack.onAdComplete();
                callBack.onAdClose();
            }

            @Override
            public void onNoAD(AdError error) {
                callBack.onAdFail(error.getErrorCode(), error.getErrorMsg());
            }
        }, TIMEOUT_MS);
    }
}
