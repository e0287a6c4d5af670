/*
 * Assigns the activity's four @BindView fields by looking up each id in the source view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain all four ids with matching view classes.
 */
package com.yt.news.bind_phone.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CountDownTextView;
import com.yt.news.R;

/**
 * Binder类，将field绑定到Activity的view上，自动生成
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.btn_get_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'btn_get_verify_code'", CountDownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_head_title = null;
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.btn_get_verify_code = null;

    // Drops the reference to the activity so the binding no longer holds it.
    this.target = null;
  }
}
