/*
 * Wires the result screen's views into an ExchangeResuluActivity for ButterKnife. The constructor
 * looks up each required view by id in the source layout and stores it in the target's fields. It
 * also routes clicks on the use button and on the finished image to the target's
 * onViewClickListener. unbind reverses this by nulling the fields and detaching both listeners. It
 * can run only once per binding, because it clears target at the end.
 */
package com.yt.news.active.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class ExchangeResuluActivity_ViewBinding<T extends ExchangeResuluActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the target's own field has been nulled.
   */
  private View btnUseView;

  private View ivFinishedView;

  @UiThread
  public ExchangeResuluActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the layout lacks the
    // id or the view has another type, so the layout must contain every id bound here.
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onViewClickListener'");
    target.mBtnUse = Utils.castView(view, R.id.btn_use, "field 'mBtnUse'", AppCompatButton.class);
    btnUseView = view;
    // Both clickable views share the target's single handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finished, "field 'mIvFinished' and method 'onViewClickListener'");
    target.mIvFinished = Utils.castView(view, R.id.iv_finished, "field 'mIvFinished'", ImageView.class);
    ivFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mLinearLayoutStatus = Utils.findRequiredViewAsType(source, R.id.ll_exchange_stauts, "field 'mLinearLayoutStatus'", LinearLayout.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made for it.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvResult = null;
    target.mIvGoods = null;
    target.mTvTitle = null;
    target.mTvCopperNum = null;
    target.mTvExchangeTime = null;
    target.mBtnUse = null;
    target.mIvFinished = null;
    target.mIvResult = null;
    target.mLinearLayoutStatus = null;
    target.mRlParent = null;
    target.mViewTop = null;

    btnUseView.setOnClickListener(null);
    btnUseView = null;
    ivFinishedView.setOnClickListener(null);
    ivFinishedView = null;

    this.target = null;
  }
}
