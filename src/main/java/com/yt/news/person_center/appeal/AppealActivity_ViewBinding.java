/*
 * Connects AppealActivity's view fields and click handling to the inflated layout. The constructor
 * looks up each view by id, type-checks it and stores it on the target. For the four certify rows
 * and the submit button, it also installs a listener that forwards to target.onViewClicked. Those
 * five clickable views are kept in private fields so unbind can detach their listeners before
 * clearing every reference, and unbind works only once. AppealActivity uses these fields right
 * after setContentView, so this binding must exist by the time that call returns.
 */
package com.yt.news.person_center.appeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class AppealActivity_ViewBinding<T extends AppealActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the target's own fields are nulled
     * separately.
     */
    private View viewCertifyApp;
    private View viewCertifyPhone;
    private View viewCertifyWechat;
    private View viewCertifyIdCard;
    private View viewSubmit;

    @UiThread
    public AppealActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class; the quoted text names the field in that error.
        target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvCertifyAppStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_app_status, "field 'tvCertifyAppStatus'", TextView.class);
        // Found as a plain View first, so the same reference can be cast for the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.vg_certify_app, "field 'vgCertifyApp' and method 'onViewClicked'");
        target.vgCertifyApp = Utils.castView(view, R.id.vg_certify_app, "field 'vgCertifyApp'", ConstraintLayout.class);
        viewCertifyApp = view;
        // Every row and the button route to the single onViewClicked, which switches on view id;
        // the debouncing listener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCertifyPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_phone_status, "field 'tvCertifyPhoneStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vg_certify_phone, "field 'vgCertifyPhone' and method 'onViewClicked'");
        target.vgCertifyPhone = Utils.castView(view, R.id.vg_certify_phone, "field 'vgCertifyPhone'", ConstraintLayout.class);
        viewCertifyPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCertifyWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_wechat_status, "field 'tvCertifyWechatStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vg_certify_wechat, "field 'vgCertifyWechat' and method 'onViewClicked'");
        target.vgCertifyWechat = Utils.castView(view, R.id.vg_certify_wechat, "field 'vgCertifyWechat'", ConstraintLayout.class);
        viewCertifyWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCertifyIdCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_id_card_status, "field 'tvCertifyIdCardStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vg_certify_id_card, "field 'vgCertifyIdCard' and method 'onViewClicked'");
        target.vgCertifyIdCard = Utils.castView(view, R.id.vg_certify_id_card, "field 'vgCertifyIdCard'", ConstraintLayout.class);
        viewCertifyIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit texts and the counter get no listener here; AppealActivity attaches its own
        // text watchers in onCreate.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.tvReasonWordCount = Utils.findRequiredViewAsType(source, R.id.tv_reason_word_count, "field 'tvReasonWordCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this the activity's view fields are null, so nothing may use them once unbind has
        // run.
        target.commonHead = null;
        target.ivIcon = null;
        target.tvCertifyAppStatus = null;
        target.vgCertifyApp = null;
        target.tvCertifyPhoneStatus = null;
        target.vgCertifyPhone = null;
        target.tvCertifyWechatStatus = null;
        target.vgCertifyWechat = null;
        target.tvCertifyIdCardStatus = null;
        target.vgCertifyIdCard = null;
        target.etPhone = null;
        target.etReason = null;
        target.tvReasonWordCount = null;
        target.btnSubmit = null;
        target.tvUserId = null;

        // Removing the listeners breaks the link from each view back to target, which every
        // listener captures.
        viewCertifyApp.setOnClickListener(null);
        viewCertifyApp = null;
        viewCertifyPhone.setOnClickListener(null);
        viewCertifyPhone = null;
        viewCertifyWechat.setOnClickListener(null);
        viewCertifyWechat = null;
        viewCertifyIdCard.setOnClickListener(null);
        viewCertifyIdCard = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // Marks the binding as released so a repeat call hits the check above.
        this.target = null;
    }
}
