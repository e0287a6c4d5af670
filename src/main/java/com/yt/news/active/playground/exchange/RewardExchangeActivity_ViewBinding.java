/*
 * Connects a RewardExchangeActivity to its inflated layout. It looks up four views by id and
 * stores them in the activity's fields, and it routes clicks on three more views to the activity's
 * single onViewClickListener, which tells them apart by view id. Construction must come after the
 * layout is inflated, because every lookup is required and fails when its id is missing. unbind
 * reverses all of this and may run once; a second call throws.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class RewardExchangeActivity_ViewBinding<T extends RewardExchangeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that detects a repeated unbind.
   */
  protected T target;

  /**
   * The clicked views are kept only so unbind can detach their listeners later.
   */
  private View mineDetailsView;

  private View headLeftView;

  private View exchangeView;

  @UiThread
  public RewardExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    target.mIvRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'mIvRedDot'", ImageView.class);
    target.mRvInKind = Utils.findRequiredViewAsType(source, R.id.recycler_in_kind, "field 'mRvInKind'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mine_details, "method 'onViewClickListener'");
    mineDetailsView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onViewClickListener'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "method 'onViewClickListener'");
    exchangeView = view;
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
    // A second unbind finds target already null and fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mTvCopperNum = null;
    target.mIvRedDot = null;
    target.mRvInKind = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through these anonymous listeners.
    mineDetailsView.setOnClickListener(null);
    mineDetailsView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;

    this.target = null;
  }
}
