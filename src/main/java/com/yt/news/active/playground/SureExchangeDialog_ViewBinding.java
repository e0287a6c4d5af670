/*
 * Connects a SureExchangeDialog to its inflated view. The constructor stores the three text views
 * in the dialog's fields and routes clicks on the confirm button and the close icon through
 * debouncing listeners to onViewClickListener. The binder keeps both clickable views so that
 * unbind can remove their listeners, clear the fields and drop the target. unbind must be called
 * at most once.
 */
package com.yt.news.active.playground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SureExchangeDialog_ViewBinding<T extends SureExchangeDialog> implements Unbinder {
  protected T target;

  /**
   * Saved only so unbind can detach the listener, because the dialog has no field for the button.
   */
  private View viewBtnSure;

  private View viewIvDismiss;

  @UiThread
  public SureExchangeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClickListener'");
    viewBtnSure = view;
    // Repeat taps that arrive while a click is still being handled are ignored, so a quick double
    // tap doesn't fire the confirm callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    viewIvDismiss = view;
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
    // This guard turns a second unbind into an exception instead of a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGoldNum = null;
    target.mTvCopperNum = null;
    target.mTvTitle = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvDismiss.setOnClickListener(null);
    viewIvDismiss = null;

    this.target = null;
  }
}
