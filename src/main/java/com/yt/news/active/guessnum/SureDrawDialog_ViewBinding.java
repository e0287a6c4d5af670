/*
 * Wires SureDrawDialog's views in the ButterKnife pattern. The constructor requires the
 * RecyclerView and both buttons to exist, and routes clicks on both buttons through debouncing
 * listeners to onViewClickListener. unbind detaches the listeners, nulls the RecyclerView field
 * and the stored views, and clears the target. Calling unbind again then throws
 * IllegalStateException.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SureDrawDialog_ViewBinding<T extends SureDrawDialog> implements Unbinder {
  protected T target;

  private View viewBtnSure;

  private View viewBtnDismiss;

  @UiThread
  public SureDrawDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClickListener'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onViewClickListener'");
    viewBtnDismiss = view;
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
    // A null target means the bindings were already cleared, so a repeated unbind is reported as
    // an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnDismiss.setOnClickListener(null);
    viewBtnDismiss = null;

    this.target = null;
  }
}
