/*
 * Connects TopPassDialog to its layout by looking up only the recycler view. TopPassDialog
 * registers its clicks through its adapter, so no click listeners are bound here. unbind clears
 * the field and may be called only once.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TopPassDialog_ViewBinding<T extends TopPassDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TopPassDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the toast_top layout has no recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;

    this.target = null;
  }
}
