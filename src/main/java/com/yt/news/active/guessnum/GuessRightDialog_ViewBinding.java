/*
 * Binds the result dialog's views into GuessRightDialog's fields and sends clicks on
 * tv_view_copper and btn_repat to its onViewClickListener. The constructor looks the views up in
 * the inflated source. tv_view_copper is bound both as a field and as a click target, while
 * btn_repat is only a click target. unbind is called once: it nulls the fields, detaches both
 * listeners and clears target, after which a second call throws.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class GuessRightDialog_ViewBinding<T extends GuessRightDialog> implements Unbinder {
  protected T target;

  private View viewTvViewCopper;

  private View viewBtnRepat;

  @UiThread
  public GuessRightDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLlCopper = Utils.findRequiredViewAsType(source, R.id.ll_copper, "field 'mLlCopper'", LinearLayout.class);
    target.mTvIsNot = Utils.findRequiredViewAsType(source, R.id.tv_is_not, "field 'mTvIsNot'", TextView.class);
    // Found once for both the field and the listener; a missing or non-TextView tv_view_copper
    // throws IllegalStateException before btn_repat is wired.
    view = Utils.findRequiredView(source, R.id.tv_view_copper, "field 'mTvViewCopper' and method 'onViewClickListener'");
    target.mTvViewCopper = Utils.castView(view, R.id.tv_view_copper, "field 'mTvViewCopper'", TextView.class);
    viewTvViewCopper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // btn_repat has no field in the dialog, so this private reference is the only one unbind can
    // use to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_repat, "method 'onViewClickListener'");
    viewBtnRepat = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvCopperNum = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mLlCopper = null;
    target.mTvIsNot = null;
    target.mTvViewCopper = null;

    viewTvViewCopper.setOnClickListener(null);
    viewTvViewCopper = null;
    viewBtnRepat.setOnClickListener(null);
    viewBtnRepat = null;

    this.target = null;
  }
}
