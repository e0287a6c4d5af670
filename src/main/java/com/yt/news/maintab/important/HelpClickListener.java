package com.yt.news.maintab.important;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The iv_help click of ImportantTaskActivity_ViewBinding.
 */
public class HelpClickListener extends DebouncingOnClickListener {
    private final ImportantTaskActivity target;

    public HelpClickListener(ImportantTaskActivity_ViewBinding binding, ImportantTaskActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClick(v);
    }
}
