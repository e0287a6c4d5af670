package com.yt.news.widget.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gallery row: items snap to the middle, the middle one is the selected one, and an item
 * transformer styles each item by its distance from the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /** Styles an item; fraction is its distance from the middle in item widths (negative left). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private boolean callbackInFling;
    private int curSelectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public GalleryLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /** Whether the selection follows the middle item during a fling too, not only at rest. */
    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    /** Lays out recyclerView with this manager and brings position to the middle. */
    public void attach(final RecyclerView recyclerView, final int position) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                transformChildren();
                if (callbackInFling || view.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                    updateSelection();
                }
            }
        });
        curSelectedPosition = position;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                boolean horizontal = getOrientation() == HORIZONTAL;
                int itemWidth = child == null ? 0 : (horizontal ? child.getWidth() : child.getHeight());
                int parentSize = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
                scrollToPositionWithOffset(position, (parentSize - itemWidth) / 2);
            }
        });
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    private int center() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
    }

    private float childCenter(View child) {
        return getOrientation() == HORIZONTAL ? (child.getLeft() + child.getRight()) / 2f
                : (child.getTop() + child.getBottom()) / 2f;
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            if (size > 0) {
                itemTransformer.transformItem(this, child, (childCenter(child) - center()) / size);
            }
        }
    }

    private void updateSelection() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(childCenter(child) - center());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        if (nearest != null) {
            curSelectedPosition = getPosition(nearest);
        }
    }
}
