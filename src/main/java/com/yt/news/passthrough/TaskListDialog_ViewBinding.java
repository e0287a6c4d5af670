/*
 * Connects TaskListDialog to its inflated layout when ButterKnife.bind runs. It looks up the
 * recycler view by id and attaches a click listener on the close icon that forwards to
 * onViewClickListener. unbind releases both, and it may be called only once.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TaskListDialog_ViewBinding<T extends TaskListDialog> implements Unbinder {
  protected T target;

  private View viewDismiss;

  @UiThread
  public TaskListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout has no view with the id. The quoted description is used in
    // that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    viewDismiss = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls onViewClickListener only once.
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;

    // Removing the listener means the close view no longer holds a reference back to the dialog.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;

    this.target = null;
  }
}
