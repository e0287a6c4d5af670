package com.example.taodousdk.platform.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.FeedNativeAdCallBack;
import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.manager.TDNativeAd;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.service.SdkServiceFactory;

import org.json.JSONArray;

/**
 * A feed ad of the SDK's own: picture, title and text; it reports its own show, click and video
 * completion to the ad server.
 */
public class JwFeedAd implements FeedAdPlatform {
    private AdItem ad;
    private View adView;
    private FeedNativeAdCallBack callBack;
    private CountDownTimer video;
    private boolean shown;

    @Override
    public void loadAd(final Activity activity, String placementId, AdInfo2 info, final FeedNativeAdCallBack callBack) {
        this.callBack = callBack;
        String placement = TextUtils.isEmpty(info.placementId) ? placementId : info.placementId;
        SdkServiceFactory.requestAds(activity, SdkConstants.naturalAdUrl, placement, 1, new SdkServiceFactory.RequestCallback() {
            @Override
            public void onSuccess(Object... data) {
                ad = new AdItem().parse(((JSONArray) data[0]).optJSONObject(0));
                adView = createView(activity);
                callBack.onAdCached(new TDNativeAd(adView));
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

    private View createView(final Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.title);
        layout.addView(title);
        final ImageView picture = new ImageView(activity);
        picture.setAdjustViewBounds(true);
        layout.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView desc = new TextView(activity);
        desc.setText(ad.desc);
        layout.addView(desc);
        ImageLoader2.loadBitmap(ad.imageUrl, new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap data) {
                picture.setImageBitmap(data);
            }
        });
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    ad.reportEvent(AdItem.EVENT_SHOW, "");
                    callBack.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportEvent(AdItem.EVENT_CLICK, "");
                callBack.onAdClick();
                TDWebViewActivity.start(activity, ad.landingUrl, ad);
            }
        });
        return layout;
    }

    /** A video ad plays for its length; a picture ad has nothing to play. */
    @Override
    public void play() {
        if (ad == null || TextUtils.isEmpty(ad.videoUrl) || video != null) {
            return;
        }
        callBack.onVideoStartPlay();
        video = new CountDownTimer(Math.max(ad.duration, 1) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                video = null;
                ad.reportEvent(AdItem.EVENT_COMPLETE, "");
                callBack.onVideoPlayComplete();
            }
        }.start();
    }

    @Override
    public void stop() {
        if (video != null) {
            video.cancel();
            video = null;
        }
    }

    @Override
    public void destroy() {
        stop();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
