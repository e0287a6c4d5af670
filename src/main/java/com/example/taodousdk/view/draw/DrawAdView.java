package com.example.taodousdk.view.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.TDAdSlot;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.DrawNativeAdCallBack;
import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.service.SdkServiceFactory;

import org.json.JSONArray;

/**
 * A full-screen "draw" ad of the SDK's own: the ad's picture with its title, filling the view.
 */
public abstract class DrawAdView extends FrameLayout {
    private final Activity activity;
    private final String placementId;
    private final int adCount;
    private DrawNativeAdCallBack callBack;
    private AdItem ad;

    public DrawAdView(Activity activity, String placementId, int adCount) {
        super(activity);
        this.activity = activity;
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public DrawAdView(Activity activity, TDAdSlot slot) {
        this(activity, slot.getPlacementId(), slot.getAdCount());
    }

    public void setDrawNativeAdCallBack(DrawNativeAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd(AdInfo2 info) {
        String placement = info.placementId == null || info.placementId.isEmpty() ? placementId : info.placementId;
        SdkServiceFactory.requestAds(activity, SdkConstants.drawNativeAdUrl, placement, Math.max(adCount, 1),
                new SdkServiceFactory.RequestCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        show(new AdItem().parse(((JSONArray) data[0]).optJSONObject(0)));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onAdFail(code, msg);
                        }
                    }

                    @Override
                    public void onOtherAd(String fromAD) {
                    }
                });
    }

    private void show(AdItem item) {
        ad = item;
        removeAllViews();
        setBackgroundColor(Color.BLACK);
        final ImageView picture = new ImageView(activity);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 48);
        title.setText(ad.title);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageLoader2.loadBitmap(ad.imageUrl, new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap data) {
                picture.setImageBitmap(data);
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportEvent(AdItem.EVENT_CLICK, "");
                if (callBack != null) {
                    callBack.onAdClick();
                }
                TDWebViewActivity.start(activity, ad.landingUrl, ad);
            }
        });
        ad.reportEvent(AdItem.EVENT_SHOW, "");
        if (callBack != null) {
            callBack.onAdShow();
        }
    }

    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
        ad = null;
    }
}
