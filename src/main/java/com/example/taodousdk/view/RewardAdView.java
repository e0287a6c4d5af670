/*
 * Displays a reward-ad image in a layout inflated from XML and opens a portrait video activity
 * when tapped. Loading is chained: each time the window becomes visible, the view requests
 * placement info. RewardInfoFetchListener then requests ads for the returned placement id, and
 * RewardAdFetchListener displays the first one. The image loads as a GIF Movie or a Bitmap
 * depending on the URL, and the GIF drawable is kept so onStop can stop it.
 */
package com.example.taodousdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.taodousdk.R;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.activity.TDPortraitVideoActivity;
import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.f.LifecycleAware;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.i.MovieDrawable;

/**
 * 视频激励广告
 */

public class RewardAdView extends RelativeLayout implements View.OnClickListener, LifecycleAware {

    ImageView imageView;
    /**
     * Set only by RewardGifCallback; it stays null when the ad image is a still bitmap.
     */
    MovieDrawable drawable;
    AdItem ad;
    AdInfo2 adInfo;
    private int displayMode = 1; //显示方式
    private int adPosition = 1; //广告位置
    public RewardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RewardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        RelativeLayout.inflate(context, R.layout.view_taodou_ad, this);
        imageView = (ImageView) findViewById(R.id.mTaoDouAdImageView);

        // Without attrs both values keep their default of 1; the TypedArray is recycled once both
        // values are read.
        if (context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaoDouAdView);
            displayMode = a.getInt(R.styleable.TaoDouAdView_displayMode, 1);
            adPosition = a.getInt(R.styleable.TaoDouAdView_adPosition, 1);
            a.recycle();
        }
        setOnClickListener(this);
    }

    private void showAd(AdItem ad) {
        if (ad == null) {
            return;
        }
        this.ad = ad;
        imageView.setVisibility(View.VISIBLE);

        String imageUrl = ad.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The suffix test is case-sensitive, so a URL ending in ".GIF" goes to the bitmap
            // loader.
            if (imageUrl.endsWith(".gif")) {
                ImageLoader2.loadGif(imageUrl, new RewardGifCallback(RewardAdView.this));
            } else {
                ImageLoader2.loadBitmap(imageUrl, new RewardBitmapCallback(RewardAdView.this));
            }
        }
        // Clicks are enabled even when the URL is empty and no image loads.
        setClickable(true);
    }

    // 供同包回调类调用私有的 showAd
    static void showAd(RewardAdView view, AdItem ad) {
        view.showAd(ad);
    }

    public void loadAd(String adPlacementId) {
        TDSDK.getInstance().requestRewardAds(getContext(), adPlacementId, 1,
                new RewardAdFetchListener(RewardAdView.this));
    }

    public void getRewardAd() {
        // Sends the fixed string "40" where the banner view passes its own placement id; the
        // response drives loadAd through RewardInfoFetchListener.
        TDSDK.getInstance().requestRewardInfo(getContext(), "40", 1,
                new RewardInfoFetchListener(this));
    }

    @Override
    public void onClick(View v) {
        Log.i("fffffff", "广告被点击了");
        if (ad == null) {
            return;
        }

        TDPortraitVideoActivity.start(getContext(), ad);
        if (ad == null) {
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both the window and the view itself must be visible. Every such change sends a new info
        // request, so each show/hide cycle reloads the ad.
        if (visibility == VISIBLE && this.getVisibility() == VISIBLE) {

            getRewardAd();
        }
    }
}
