/*
 * Binds GuessCopperNotDialog's four text fields to views found in the inflated layout and routes
 * clicks on the exchange button to its onClickListener. Each lookup is required, so a missing id
 * fails at bind time. unbind reverses every assignment and detaches the click listener.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class GuessCopperNotDialog_ViewBinding<T extends GuessCopperNotDialog>
        implements Unbinder {

  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View exchangeView;

  @UiThread
  public GuessCopperNotDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num,
            "field 'mTvGoldNum'", TextView.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num,
            "field 'mTvCopperNum'", TextView.class);
    target.mTvNeedGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_need_gold_num,
            "field 'mTvNeedGoldNum'", TextView.class);
    target.mTvConvert = Utils.findRequiredViewAsType(source, R.id.tv_convert,
            "field 'mTvConvert'", TextView.class);
    exchangeView = Utils.findRequiredView(source, R.id.btn_exchange,
            "method 'onClickListener'");
    // The debouncing listener drops taps that arrive while a previous click is still being
    // handled, so one quick double tap triggers the callback only once.
    exchangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGoldNum = null;
    target.mTvCopperNum = null;
    target.mTvNeedGoldNum = null;
    target.mTvConvert = null;

    // The listener is removed before the reference is dropped, so the button no longer holds on to
    // the dialog.
    exchangeView.setOnClickListener(null);
    exchangeView = null;


    this.target = null;
  }
}
