/*
 * Binds the password screen's view fields to views found in a layout and releases them later. The
 * constructor looks each view up by id and assigns it to the matching field on the target. unbind
 * clears those fields and drops the target, so the fields are null afterwards and later calls do
 * nothing.
 */
package com.yt.news.change_password;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CountDownTextView;
import com.yt.news.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
    /**
     * Kept only so unbind can reach the same activity; null after unbind.
     */
    protected T target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted name names the field in that error.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.btn_get_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'btn_get_verify_code'", CountDownTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind returns here because the first set target to null.
        if (target == null) {
            return;
        }
        target.tv_head_title = null;
        target.tv_phone_number = null;
        target.et_phone_number = null;
        target.et_verify_code = null;
        target.et_password = null;
        target.btn_get_verify_code = null;
        // Dropping the reference lets the activity be freed even if this binding object is still
        // held.
        this.target = null;
    }

}
