/*
 * Gives each RecyclerView item a horizontal gap chosen by the parity of its adapter position: even
 * positions get a right gap and odd positions a left gap, which suits a two-column grid.
 */
package com.yt.news.active.playground;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ace.common.util.DisplayUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing in dp; converted to pixels on every getItemOffsets call.
     */
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //奇数：index = 0,2,4.。。，偶数：index = 1,3,5...，
        int index = parent.getChildAdapterPosition(view);
        // Example: with spacing 5, position 0 gets 5dp on its right and position 1 gets 5dp on its
        // left, so the two columns sit 10dp apart.
        if (index % 2 == 0) {//左边的item
           // 右侧留出间距
            outRect.right =   DisplayUtils.getInstance().dip2px(view.getContext(), spacing);
        } else {
            outRect.left =DisplayUtils.getInstance().dip2px(view.getContext(), spacing);
        }
    }
}
