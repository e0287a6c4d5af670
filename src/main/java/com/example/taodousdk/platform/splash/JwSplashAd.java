package com.example.taodousdk.platform.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.SplashAdCallBack;
import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.manager.splash.TDSplashAdView;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.service.SdkServiceFactory;

import org.json.JSONArray;

/**
 * A splash ad of the SDK's own: the picture for five seconds with a skip button; it reports its
 * own show and click to the ad server.
 */
public class JwSplashAd implements SplashAdPlatform {
    private static final int SECONDS = 5;

    @Override
    public void loadAd(final Activity activity, final TDSplashAdView container, String appId, String posId,
                       final int platId, final String orderNo, final SplashAdCallBack callBack) {
        SdkServiceFactory.requestAds(activity, SdkConstants.splashAdUrl, posId, 1, new SdkServiceFactory.RequestCallback() {
            @Override
            public void onSuccess(Object... data) {
                AdItem ad = new AdItem().parse(((JSONArray) data[0]).optJSONObject(0));
                ad.platId = platId;
                show(activity, container, ad, callBack);
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onAdFail(code, msg);
            }

            @Override
            public void onOtherAd(String fromAD) {
            }
        });
    }

    private void show(final Activity activity, TDSplashAdView container, final AdItem ad, final SplashAdCallBack callBack) {
        FrameLayout frame = new FrameLayout(activity);
        final ImageView picture = new ImageView(activity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = new TextView(activity);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(24, 12, 24, 12);
        skip.setText("跳过 " + SECONDS);
        frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callBack.onAdCached();

        final CountDownTimer timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skip.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                callBack.onAdComplete();
                callBack.onAdClose();
            }
        };
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                callBack.onAdSkipped();
                callBack.onAdClose();
            }
        });
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportEvent(AdItem.EVENT_CLICK, "");
                callBack.onAdClick();
                TDWebViewActivity.start(activity, ad.landingUrl, ad);
            }
        });
        ImageLoader2.loadBitmap(ad.imageUrl, new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap data) {
                picture.setImageBitmap(data);
            }
        });
        ad.reportEvent(AdItem.EVENT_SHOW, "");
        callBack.onAdShow();
        timer.start();
    }
}
