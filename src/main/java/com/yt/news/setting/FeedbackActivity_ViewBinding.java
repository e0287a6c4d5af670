/*
 * Binds FeedbackActivity's header and submit button from the source view and nulls them in unbind;
 * the two edit boxes are not bound here. A missing id fails during binding, and calling unbind
 * twice throws.
 */
package com.yt.news.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_head = null;
    target.mBtnSubmit = null;

    this.target = null;
  }
}
