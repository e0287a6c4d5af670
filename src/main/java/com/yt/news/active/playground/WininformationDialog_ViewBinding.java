/*
 * Connects a WininformationDialog to its inflated view. The constructor stores the RecyclerView in
 * the dialog and forwards clicks on the two buttons through debouncing listeners to
 * onViewClickListener. Both button views are kept here so unbind can detach their listeners, then
 * clear the field and the target, and unbind may run only once.
 */
package com.yt.news.active.playground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class WininformationDialog_ViewBinding<T extends WininformationDialog> implements Unbinder {
  protected T target;

  /**
   * The dialog has no field for either button, so these references exist only for unbind.
   */
  private View viewBtnViewWin;

  private View viewBtnAccept;

  @UiThread
  public WininformationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_view_win, "method 'onViewClickListener'");
    viewBtnViewWin = view;
    // Debouncing drops a second tap that comes while the first is still being handled, so the
    // callback isn't run twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClickListener'");
    viewBtnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    viewBtnViewWin.setOnClickListener(null);
    viewBtnViewWin = null;
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;

    this.target = null;
  }
}
