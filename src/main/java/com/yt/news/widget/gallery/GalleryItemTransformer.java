package com.yt.news.widget.gallery;

import android.view.View;

/** Shrinks and fades gallery items with their distance from the middle. */
public class GalleryItemTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float distance = Math.min(1f, Math.abs(fraction));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.3f * distance);
    }
}
