/*
 * Receives a decoded GIF Movie for a banner ad and wraps it in a MovieDrawable kept on the view,
 * so onStop can stop it later. It then shows the drawable in the ad ImageView.
 */
package com.example.taodousdk.view;

import android.graphics.Movie;

import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.i.MovieDrawable;

class GifLoadCallback implements ImageLoader2.ImageCallback<Movie> {
    final TDBannerAdView owner;

    GifLoadCallback(TDBannerAdView tdBannerAdView) {
        owner = tdBannerAdView;
    }

    @Override
    public void onLoaded(Movie data) {
        owner.mTaoDouImageDrawable = new MovieDrawable(data);
        owner.mImageView.setImageDrawable(owner.mTaoDouImageDrawable);
    }
}
