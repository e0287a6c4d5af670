/*
 * Binds BountyGameListActivity's head bar and recycler view by id; findRequiredViewAsType fails if
 * a view is missing or has the wrong type. unbind clears both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.yt.news.maintab.challenge.game.bounty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class BountyGameListActivity_ViewBinding<T extends BountyGameListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BountyGameListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", CommonHead.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutHead = null;
    target.recyclerView = null;

    this.target = null;
  }
}
