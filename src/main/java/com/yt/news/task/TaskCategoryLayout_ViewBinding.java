/*
 * Connects TaskCategoryLayout's four bound fields to views found under source. A missing or
 * wrongly typed id throws an exception naming the field. unbind nulls the fields and then target,
 * so a second call throws IllegalStateException.
 */
package com.yt.news.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TaskCategoryLayout_ViewBinding<T extends TaskCategoryLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TaskCategoryLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.vgName = Utils.findRequiredViewAsType(source, R.id.vg_name, "field 'vgName'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvName = null;
    target.tvTips = null;
    target.vgName = null;

    this.target = null;
  }
}
