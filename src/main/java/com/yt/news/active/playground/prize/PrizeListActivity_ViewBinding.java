/*
 * Fills PrizeListActivity's head, list and empty-view fields from the inflated layout, and clears
 * them again on unbind. Every lookup is required, so the layout must already contain all three
 * ids. unbind may run only once, and a second call throws.
 */
package com.yt.news.active.playground.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class PrizeListActivity_ViewBinding<T extends PrizeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrizeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has a different type.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end marks the binding as spent, so this check rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
