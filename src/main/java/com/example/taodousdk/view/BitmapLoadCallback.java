/*
 * Receives a decoded still image for a banner ad and sets it on the view's ad ImageView.
 */
package com.example.taodousdk.view;

import android.graphics.Bitmap;

import com.example.taodousdk.image.ImageLoader2;

class BitmapLoadCallback implements ImageLoader2.ImageCallback<Bitmap> {
    final TDBannerAdView owner;

    BitmapLoadCallback(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void onLoaded(Bitmap data) {
        owner.mImageView.setImageBitmap(data);
    }
}
