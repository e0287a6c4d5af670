/*
 * Binds ExploreTaskDialog's mTvRedMoney and sends clicks on the two button views to its
 * onViewClickListener. ButterKnife throws if any of these views is missing. The button views are
 * kept so that unbind can detach their listeners, and a second unbind throws.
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

public class ExploreTaskDialog_ViewBinding<T extends ExploreTaskDialog> implements Unbinder {
  protected T target;

  /**
   * These are kept only so that unbind can remove the click listeners it set.
   */
  private View otherTaskView;

  private View stayView;

  @UiThread
  public ExploreTaskDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mTvRedMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_task, "method 'onViewClickListener'");
    otherTaskView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap cannot
    // dismiss the dialog and fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay, "method 'onViewClickListener'");
    stayView = view;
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
    // The target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRedMoney = null;

    otherTaskView.setOnClickListener(null);
    otherTaskView = null;
    stayView.setOnClickListener(null);
    stayView = null;

    this.target = null;
  }
}
