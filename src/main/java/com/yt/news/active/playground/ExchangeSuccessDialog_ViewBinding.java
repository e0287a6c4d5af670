/*
 * Connects ExchangeSuccessDialog to its inflated layout. The constructor fills the two copper
 * TextView fields by id, and wires the close icon and the confirm button to onViewClickListener
 * through debouncing listeners. unbind clears the fields and listeners, and throws if it is called
 * again.
 */
package com.yt.news.active.playground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class ExchangeSuccessDialog_ViewBinding<T extends ExchangeSuccessDialog> implements Unbinder {
    protected T target;

    private View viewDismiss;

    private View viewSure;

    @UiThread
    public ExchangeSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so binding fails
        // at construction rather than later.
        target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
        target.mTvMineCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_copper_num, "field 'mTvMineCopperNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
        viewDismiss = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so
        // one tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClickListener'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCopperNum = null;
        target.mTvMineCopperNum = null;

        // Removing the listeners drops their references to target, so after unbind the views no
        // longer reach the dialog.
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewSure.setOnClickListener(null);
        viewSure = null;

        this.target = null;
    }
}
