/*
 * Connects ApplySuccessDialog's three view fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.yt.news.active.walk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class ApplySuccessDialog_ViewBinding<T extends ApplySuccessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ApplySuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing, so the dialog layout must
    // contain all three views.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", ImageView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.ivStep2 = null;
    target.tvStep2 = null;
  }
}
