/*
 * Connects UnJoinDialog to its layout. It finds the amount text view and attaches debounced click
 * listeners to the refuse and challenge buttons, and both listeners call the same
 * onViewClickListener. unbind detaches both listeners and clears every reference; it may be called
 * only once.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class UnJoinDialog_ViewBinding<T extends UnJoinDialog> implements Unbinder {
  protected T target;

  private View viewRefuse;

  private View viewChallenge;

  @UiThread
  public UnJoinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if dailog_un_join has no view with that id, and the error
    // message names the field or method involved.
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'mTvRedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClickListener'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The challenge button uses the same target method as refuse, so onViewClickListener tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_challenge, "method 'onViewClickListener'");
    viewChallenge = view;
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
    // A repeated unbind call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvRedNum = null;

    // Removing the listeners drops the buttons' references to the dialog before the binder forgets
    // the views.
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewChallenge.setOnClickListener(null);
    viewChallenge = null;

    this.target = null;
  }
}
