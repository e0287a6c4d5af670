/*
 * Binds a SetExtractDialog's password input and confirm button to its fields, and routes clicks on
 * the confirm button and the close icon to the dialog's onViewClickListener. The confirm button is
 * both a field and a click target, so it is looked up once and then cast. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.PasswordInputView;

public class SetExtractDialog_ViewBinding<T extends SetExtractDialog> implements Unbinder {
  protected T target;

  private View sureView;

  private View dismissView;

  @UiThread
  public SetExtractDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPayPasswordView = Utils.findRequiredViewAsType(source, R.id.edt_pass_word, "field 'mPayPasswordView'", PasswordInputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClickListener'");
    // castView throws if the view found under btn_sure is not an AppCompatButton.
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPayPasswordView = null;
    target.mBtnSure = null;

    // Detaching listeners stops the views from keeping the dialog reachable after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;

    this.target = null;
  }
}
