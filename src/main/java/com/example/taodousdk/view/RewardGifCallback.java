/*
 * Wraps a decoded GIF Movie in a MovieDrawable and stores it on the reward view, so its onStop can
 * stop the animation. It then shows the drawable in the view's ImageView.
 */
package com.example.taodousdk.view;

import android.graphics.Movie;

import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.i.MovieDrawable;

class RewardGifCallback implements ImageLoader2.ImageCallback<Movie> {
    final RewardAdView owner;

    RewardGifCallback(RewardAdView rewardAdView) {
        owner = rewardAdView;
    }

    @Override
    public void onLoaded(Movie data) {
        owner.drawable = new MovieDrawable(data);
        owner.imageView.setImageDrawable(owner.drawable);
    }
}
