/*
 * Connects CopperExchangeDialog to its inflated layout. The constructor looks up the recycler and
 * balance views by id into the dialog's fields, and routes clicks on the dismiss icon and the
 * exchange button to onViewClickListener. unbind undoes all of this and may be called only once.
 */
package com.yt.news.active.playground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class CopperExchangeDialog_ViewBinding<T extends CopperExchangeDialog> implements Unbinder {
    protected T target;

    private View viewDismiss;

    private View viewExchange;

    @UiThread
    public CopperExchangeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
        viewDismiss = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClickListener'");
        viewExchange = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTvGoldNum = null;

        // Clearing the listeners drops their references to target, so after unbind the views no
        // longer reach the dialog.
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewExchange.setOnClickListener(null);
        viewExchange = null;

        this.target = null;
    }
}
