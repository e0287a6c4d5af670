package com.yt.news.widget.gallery;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ace.common.util.DisplayUtils;

/** Space in dp between the items of a gallery row. */
public class GallerySpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacePx;

    public GallerySpaceDecoration(int spaceDp) {
        spacePx = DisplayUtils.getInstance().getDPsize(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacePx / 2;
        outRect.right = spacePx / 2;
    }
}
