/*
 * Binds SignTaskActivity's annotated view fields to views found by id in a source view, and routes
 * clicks on the return button to onViewClick. The constructor must run before the activity touches
 * those fields. unbind clears them all, detaches the click listener and works only once.
 */
package com.yt.news.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SignTaskActivity_ViewBinding<T extends SignTaskActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the return button's listener.
     */
    private View clickView;

    @UiThread
    public SignTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvCurrentCountHour = Utils.findRequiredViewAsType(source, R.id.tv_current_count_hour, "field 'tvCurrentCountHour'", TextView.class);
        target.tvCurrentCountMinute = Utils.findRequiredViewAsType(source, R.id.tv_current_count_minute, "field 'tvCurrentCountMinute'", TextView.class);
        target.tvCurrentCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_current_count_second, "field 'tvCurrentCountSecond'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // Fetched as a plain View first because the same view supplies both the ivReturn field and
        // the click target.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        clickView = view;
        // The debouncing listener filters rapid repeated taps before onViewClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.vgAction = Utils.findRequiredViewAsType(source, R.id.vg_action, "field 'vgAction'", ViewGroup.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields is what the activity's onTick checks before touching the countdown
        // views.
        target.tvCurrentCountHour = null;
        target.tvCurrentCountMinute = null;
        target.tvCurrentCountSecond = null;
        target.recyclerView = null;
        target.ivReturn = null;
        target.vgAction = null;
        target.tvAction = null;

        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
