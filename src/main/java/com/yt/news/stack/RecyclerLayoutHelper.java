/*
 * Static helpers that give a RecyclerView a new layout manager: a vertical or horizontal list, a
 * one-column grid, an n-column grid, or a vertical staggered grid. Each call replaces any manager
 * the view already had.
 */
package com.yt.news.stack;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerLayoutHelper {
    
    public static void setVerticalManager(RecyclerView mRecyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    
    public static void setHorizontalManager(RecyclerView mRecyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    
    public static void setGridManagerForOne(RecyclerView mRecyclerView, Context context) {
        // A one-span vertical grid lays out rows like a vertical list while still being a
        // GridLayoutManager.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    
    public static void setGridManager(RecyclerView mRecyclerView, Context context, int col) {
        // Uses the grid's default vertical orientation; col must be at least 1 or
        // GridLayoutManager throws.
        GridLayoutManager layoutManager = new GridLayoutManager(context, col);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    
    public static void setStaggeredGridLayoutManager(RecyclerView mRecyclerView, int col) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    }
    
}
