/*
 * Wires GuessRuleDialog's views in the ButterKnife pattern. The constructor looks up the rule
 * container, which must exist with the right type, and attaches debouncing click listeners that
 * route both buttons to onViewClickListener. unbind reverses this by detaching the listeners and
 * nulling every reference. A second unbind throws, because the target has already been cleared.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class GuessRuleDialog_ViewBinding<T extends GuessRuleDialog> implements Unbinder {
  protected T target;

  private View viewIvDismiss;

  private View viewBtnSure;

  @UiThread
  public GuessRuleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not a
    // LinearLayout.
    target.mLlRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mLlRule'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    viewIvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClickListener'");
    viewBtnSure = view;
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
    // A null target means unbind has already run once, which is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlRule = null;

    viewIvDismiss.setOnClickListener(null);
    viewIvDismiss = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;

    this.target = null;
  }
}
