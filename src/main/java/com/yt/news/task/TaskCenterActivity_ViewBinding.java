/*
 * Connects TaskCenterActivity's view fields to views under source. It also routes clicks on the
 * treasure icon and the treasure question icon to the activity's onViewClick. Both go through
 * ButterKnife's DebouncingOnClickListener, which ignores a further click until the main thread
 * re-enables clicks. unbind nulls every field, detaches both click listeners and drops target, in
 * that order. A second unbind throws IllegalStateException.
 */
package com.yt.news.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  protected T target;

  /**
   * These click views are kept only so unbind can detach their listeners. The question icon has no
   * field on the activity, so this is its only reference.
   */
  private View ivTreasureView;
  private View ivTreasureAskView;

  @UiThread
  public TaskCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'signRecyclerView'", RecyclerView.class);
    target.vgCategoryData = Utils.findRequiredViewAsType(source, R.id.vg_category_data, "field 'vgCategoryData'", LinearLayout.class);
    target.vgSign = Utils.findRequiredViewAsType(source, R.id.vg_sign, "field 'vgSign'", ViewGroup.class);
    target.tvTreasureName = Utils.findRequiredViewAsType(source, R.id.tv_treasure_name, "field 'tvTreasureName'", TextView.class);
    target.tvTreasureProgress = Utils.findRequiredViewAsType(source, R.id.tv_treasure_progress, "field 'tvTreasureProgress'", TextView.class);
    target.tvTreasureCountDown = Utils.findRequiredViewAsType(source, R.id.tv_treasure_count_down, "field 'tvTreasureCountDown'", TextView.class);
    target.tvTreasureTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_treasure_task_count, "field 'tvTreasureTaskCount'", TextView.class);
    target.pbTreasure = Utils.findRequiredViewAsType(source, R.id.pb_treasure, "field 'pbTreasure'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the listener. castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_treasure, "field 'ivTreasure' and method 'onViewClick'");
    target.ivTreasure = Utils.castView(view, R.id.iv_treasure, "field 'ivTreasure'", ImageView.class);
    ivTreasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the single handler learns which icon was tapped.
        target.onViewClick(v);
      }
    });
    target.vgTreasure = Utils.findRequiredViewAsType(source, R.id.vg_treasure, "field 'vgTreasure'", ViewGroup.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.ivAssembly = Utils.findRequiredViewAsType(source, R.id.iv_assembly, "field 'ivAssembly'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Looked up only for its click listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_treasure_ask, "method 'onViewClick'");
    ivTreasureAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.signRecyclerView = null;
    target.vgCategoryData = null;
    target.vgSign = null;
    target.tvTreasureName = null;
    target.tvTreasureProgress = null;
    target.tvTreasureCountDown = null;
    target.tvTreasureTaskCount = null;
    target.pbTreasure = null;
    target.ivTreasure = null;
    target.vgTreasure = null;
    target.viewSwitcher = null;
    target.ivAssembly = null;
    target.iv_back = null;

    // The anonymous listeners capture target. Detaching them means the views no longer point back
    // at the activity after unbind.
    ivTreasureView.setOnClickListener(null);
    ivTreasureView = null;
    ivTreasureAskView.setOnClickListener(null);
    ivTreasureAskView = null;

    this.target = null;
  }
}
