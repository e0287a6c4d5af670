/*
 * Adds spacing between RecyclerView items by setting the left and top offsets according to each
 * item's adapter position. The space is given in dp and is converted to pixels on every call.
 */
package com.yt.news.active.playground;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ace.common.util.DisplayUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No left space for items at positions 0 and 3, no top space for positions 0 to 2
        if ((parent.getChildAdapterPosition(view) != 0 ) &&
                (parent.getChildAdapterPosition(view) != 3 )) {
            // Example: position 4 gets both offsets, while position 3 gets the top offset only.
            // Positions that aren't excluded get the full spacing on each side it applies to.
            outRect.left = DisplayUtils.getInstance().dip2px(view.getContext(), space);
        }
        if ((parent.getChildAdapterPosition(view) != 0 ) &&
                (parent.getChildAdapterPosition(view) != 1 ) && (parent.getChildAdapterPosition(view) != 2 )) {
            outRect.top = DisplayUtils.getInstance().dip2px(view.getContext(), space);
        }



    }
}
