/*
 * Pages a fixed list of ready-made views in a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * by identity, and destroyItem removes the view again.
 */
package com.example.ace.common.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(this.views.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The PagerAdapter default reports every page as POSITION_UNCHANGED, so
        // notifyDataSetChanged does not rebuild pages already created after the list changes.
        return super.getItemPosition(object);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed it before it is added
        // here again.
        container.addView(this.views.get(position));
        return this.views.get(position);
    }
}
