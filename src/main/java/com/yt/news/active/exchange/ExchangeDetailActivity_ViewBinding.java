/*
 * Wires ExchangeDetailActivity's view fields and exchange-button click to a given root view. The
 * constructor finds each required view by id and casts it onto the activity's fields. unbind
 * undoes this and may be called only once.
 */
package com.yt.news.active.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class ExchangeDetailActivity_ViewBinding<T extends ExchangeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View exchangeButton;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHasEchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_has_exchange_num, "field 'mTvHasEchangeNum'", TextView.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    // The button is fetched as a plain View first, because the same reference is cast for the
    // field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onViewClickListener'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", AppCompatButton.class);
    exchangeButton = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not send two
    // redeem requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickListener(clickedView);
      }
    });
    target.mRecyclerViewTips = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewTips'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mTvTitle = null;
    target.mTvHasEchangeNum = null;
    target.mTvCopperNum = null;
    target.mIvGoods = null;
    target.mBtnExchange = null;
    target.mRecyclerViewTips = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    exchangeButton.setOnClickListener(null);
    exchangeButton = null;

    this.target = null;
  }
}
