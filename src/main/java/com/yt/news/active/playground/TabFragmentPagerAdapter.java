/*
 * Supplies the fragments of a ViewPager from a fixed list, with optional tab titles matched to
 * them by position.
 */
package com.yt.news.active.playground;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Can be null; getCount then reports no pages.
     */
    private List<T> fragments;
    /**
     * When given, it must have an entry for every page position.
     */
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles[position];
        }
        // Without titles this falls back to the base adapter's default title.
        return super.getPageTitle(position);
    }
}
