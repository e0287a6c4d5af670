/*
 * Assigns PassTaskCompleteDialog's nine view fields from the inflated source by id. It also routes
 * clicks on the close icon and the receive button to the dialog's onViewClickListener. Every
 * lookup is required, so a missing id fails during construction. The two clickable views are also
 * kept in this binding's own fields, so that unbind can detach their listeners after the target's
 * fields are nulled; a second unbind throws IllegalStateException.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class PassTaskCompleteDialog_ViewBinding<T extends PassTaskCompleteDialog> implements Unbinder {
    protected T target;

    private View dismissView;

    private View receiveView;

    @UiThread
    public PassTaskCompleteDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvCheckPointNum = Utils.findRequiredViewAsType(source, R.id.tv_check_point_num, "field 'mTvCheckPointNum'", TextView.class);
        target.mTvRedEnveNum = Utils.findRequiredViewAsType(source, R.id.tv_red_enve_num, "field 'mTvRedEnveNum'", TextView.class);
        View view;
        // The view is looked up untyped and cast separately because the same View object is needed
        // both for the field and for attaching the click listener. The description string names
        // both uses and appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'mIvDismiss' and method 'onViewClickListener'");
        target.mIvDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
        dismissView = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
        // onViewClickListener only once. The view v is passed on so that the dialog's switch on
        // its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mTvCheckPointSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_poin_second_title, "field 'mTvCheckPointSecondTitle'", TextView.class);
        // Same pattern as the close icon: one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_receive_enve, "field 'mTvReceiveEnve' and method 'onViewClickListener'");
        target.mTvReceiveEnve = Utils.castView(view, R.id.tv_receive_enve, "field 'mTvReceiveEnve'", TextView.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mLlRedBg = Utils.findRequiredViewAsType(source, R.id.ll_red_bg, "field 'mLlRedBg'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_succes, "field 'mTvStatus'", TextView.class);
        target.mTvRedFirst = Utils.findRequiredViewAsType(source, R.id.tv_red_first, "field 'mTvRedFirst'", TextView.class);
        target.mTvRedSecond = Utils.findRequiredViewAsType(source, R.id.tv_red_second, "field 'mTvRedSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCheckPointNum = null;
        target.mTvRedEnveNum = null;
        target.mIvDismiss = null;
        target.mTvCheckPointSecondTitle = null;
        target.mTvReceiveEnve = null;
        target.mLlRedBg = null;
        target.mTvStatus = null;
        target.mTvRedFirst = null;
        target.mTvRedSecond = null;

        // The listeners hold the captured target, so they are removed here. Otherwise a view that
        // outlives the binding would keep the dialog reachable.
        dismissView.setOnClickListener(null);
        dismissView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;

        this.target = null;
    }
}
