/*
 * Assigns ScratchCardActivity's annotated fields from views found in the given source view and
 * routes clicks on the back and rule views to onViewClick. The constructor performs every lookup,
 * and Utils fails when a required view is absent. unbind reverses the work and may run only once.
 */
package com.yt.news.active.scratch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class ScratchCardActivity_ViewBinding<T extends ScratchCardActivity> implements Unbinder {
    protected T target;

    private View btnHeadLeftView;
    private View ruleView;

    @UiThread
    public ScratchCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft' and method 'onViewClick'");
        target.btnHeadLeft = view;
        btnHeadLeftView = view;
        // The debouncing listener drops rapid repeated taps before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;
        target.btnHeadLeft = null;


        // Listeners are removed so these views no longer hold the activity through the click
        // callbacks.
        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;

        ruleView.setOnClickListener(null);
        ruleView = null;


        this.target = null;
    }
}
