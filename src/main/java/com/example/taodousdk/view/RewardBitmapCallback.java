/*
 * Receives a decoded still image for a reward ad and sets it directly on the view's ImageView,
 * leaving the GIF drawable field untouched.
 */
package com.example.taodousdk.view;

import android.graphics.Bitmap;

import com.example.taodousdk.image.ImageLoader2;

class RewardBitmapCallback implements ImageLoader2.ImageCallback<Bitmap> {
    final RewardAdView owner;

    RewardBitmapCallback(RewardAdView rewardAdView) {
        owner = rewardAdView;
    }

    @Override
    public void onLoaded(Bitmap data) {
        owner.imageView.setImageBitmap(data);
    }
}
