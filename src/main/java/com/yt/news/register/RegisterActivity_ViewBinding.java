/*
 * Looks up RegisterActivity's three text inputs, the agreement view and the countdown button by id
 * in the given root view and assigns them to the activity, then nulls them in unbind. Every lookup
 * is required, so a missing id or a view of another class makes construction throw with the field
 * name in the message.
 */
package com.yt.news.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CountDownTextView;
import com.yt.news.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        // The agreement view is bound as a plain View because the activity only reads and sets its
        // selected state.
        target.iv_agreement = Utils.findRequiredView(source, R.id.iv_agreement, "field 'iv_agreement'");
        target.btn_get_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'btn_get_verify_code'", CountDownTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_phone_number = null;
        target.et_verify_code = null;
        target.et_password = null;
        target.iv_agreement = null;
        target.btn_get_verify_code = null;

        this.target = null;
    }
}
