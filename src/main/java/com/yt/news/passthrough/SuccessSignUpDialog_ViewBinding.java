/*
 * Binds the period text of SuccessSignUpDialog and attaches debounced click listeners to the close
 * icon and the action button, both forwarding to onViewClickListener. Neither clickable view has a
 * field in the dialog, so only this binding holds them. unbind therefore detaches both listeners
 * here before clearing target; a repeated call throws IllegalStateException.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SuccessSignUpDialog_ViewBinding<T extends SuccessSignUpDialog> implements Unbinder {
    protected T target;

    private View dismissView;

    private View chongGuanView;

    /**
     * target is final so the anonymous listeners can capture it.
     */
    @UiThread
    public SuccessSignUpDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriods'", TextView.class);
        View view;
        // The description names only the method because no field is bound for this view. The text
        // is used in the error if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chong_guan, "method 'onViewClickListener'");
        chongGuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPeriods = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // dialog reachable after unbind.
        dismissView.setOnClickListener(null);
        dismissView = null;
        chongGuanView.setOnClickListener(null);
        chongGuanView = null;

        this.target = null;
    }
}
