/*
 * Wires RePasswordDialog's views for ButterKnife. The constructor looks up each required id in the
 * inflated dialog layout and assigns the typed views to the dialog's fields. It also sends clicks
 * on the code button and the close icon to onViewClickListener. unbind nulls those fields,
 * detaches both listeners and clears target, so a second call throws.
 */
package com.yt.news.active.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.PasswordInputView;

public class RePasswordDialog_ViewBinding<T extends RePasswordDialog> implements Unbinder {
  protected T target;

  private View btnGetCodeView;

  /**
   * The close icon has no field on the dialog, so this reference is the only way unbind can reach
   * its listener.
   */
  private View ivDismissView;

  @UiThread
  public RePasswordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Cast to PasswordInputView; if edt_pass_word has another type in the layout, this fails with
    // the quoted field name.
    target.mPayPasswordView = Utils.findRequiredViewAsType(source, R.id.edt_pass_word, "field 'mPayPasswordView'", PasswordInputView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClickListener'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", AppCompatButton.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvErrorCode'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvFirstStep = Utils.findRequiredViewAsType(source, R.id.tv_first_step, "field 'mTvFirstStep'", TextView.class);
    target.mTvThirdStep = Utils.findRequiredViewAsType(source, R.id.tv_third_step, "field 'mTvThirdStep'", TextView.class);
    // Looked up only to attach the click handler, since the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    ivDismissView = view;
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

    target.mPayPasswordView = null;
    target.mTvPhone = null;
    target.mBtnGetCode = null;
    target.mTvTime = null;
    target.mTvErrorCode = null;
    target.mTvStep = null;
    target.mTvFirstStep = null;
    target.mTvThirdStep = null;

    // Listeners are removed through the saved views because the dialog's own mBtnGetCode was
    // already nulled above.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;

    this.target = null;
  }
}
