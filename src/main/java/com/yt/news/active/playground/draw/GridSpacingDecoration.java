/*
 * Gives the items of a two-column grid their gaps. Even adapter positions get right padding and
 * odd ones get left padding, each set to the given spacing converted from dp to pixels. Every item
 * after the first two also gets a 10 dp top gap.
 */
package com.yt.news.active.playground.draw;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ace.common.util.DisplayUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = DisplayUtils.getInstance().dip2px(view.getContext(), spacing);
        } else {
            outRect.left = DisplayUtils.getInstance().dip2px(view.getContext(), spacing);
        }

        // Positions 0 and 1 make up the first row of the two-column grid, so they get no top gap.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {

        } else {
            outRect.top = DisplayUtils.getInstance().dip2px(view.getContext(), 10.0F);
        }
    }
}
