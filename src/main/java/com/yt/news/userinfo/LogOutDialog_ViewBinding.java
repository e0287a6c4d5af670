/*
 * Connects LogOutDialog to its layout: fills tv_tips and routes the close icon and confirm button
 * to onViewClickListener through debouncing listeners. The two clickable views are kept so that
 * unbind can clear tv_tips and detach the listeners. A second unbind throws IllegalStateException.
 */
package com.yt.news.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class LogOutDialog_ViewBinding<T extends LogOutDialog> implements Unbinder {
  protected T target;

  private View dismissView;

  private View logOutView;

  @UiThread
  public LogOutDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if tv_tips is absent from the dialog layout.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View view;
    // The close and confirm buttons have no fields in the dialog, so these references are the only
    // ones kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onViewClickListener'");
    logOutView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tips = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;

    this.target = null;
  }
}
