/*
 * Binds a PlaygroundActivity to the views in its inflated layout and sends clicks on five of them
 * to one handler. The constructor looks up each view by id, stores the typed views in the
 * activity's fields, and attaches a debouncing click listener that forwards to
 * target.onViewClickListener. It also keeps its own reference to every clickable view, so that
 * unbind can detach those listeners later. unbind clears the activity's fields, detaches the
 * listeners and forgets the target; it may run only once per binder.
 */
package com.yt.news.active.playground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.DefaultRefreshLayout;
import com.yt.news.widget.ObservableScrollView;

public class PlaygroundActivity_ViewBinding<T extends PlaygroundActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses null here to detect that it already
   * ran.
   */
  protected T target;

  /**
   * Each viewXxx field holds a clickable view only so that unbind can remove its listener, since
   * most of these views are not stored on the activity.
   */
  private View viewLlCopperDetail;

  private View viewIvLatestDraw;

  private View viewIvRewardRedemption;

  private View viewTvMineRecord;

  private View viewLlExchange;

  @UiThread
  public PlaygroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTableLayout'", TabLayout.class);
    target.mTvCopperPlate = Utils.findRequiredViewAsType(source, R.id.tv_copper_plate, "field 'mTvCopperPlate'", TextView.class);
    target.mTvSwitcher = Utils.findRequiredViewAsType(source, R.id.text_switcher, "field 'mTvSwitcher'", TextSwitcher.class);
    target.mRlAccountInfo = Utils.findRequiredViewAsType(source, R.id.rl_account_info, "field 'mRlAccountInfo'", RelativeLayout.class);
    target.mDefaultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mDefaultRefreshLayout'", DefaultRefreshLayout.class);
    target.mLayoutHead = Utils.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
    target.mLlNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'mLlNotLogin'", LinearLayout.class);
    // This view is both stored on the activity and clickable, so it is looked up once and then
    // cast separately, with a message naming only the field.
    view = Utils.findRequiredView(source, R.id.ll_copper_detail, "field 'mLlCopperDetail' and method 'onViewClickListener'");
    target.mLlCopperDetail = Utils.castView(view, R.id.ll_copper_detail, "field 'mLlCopperDetail'", LinearLayout.class);
    viewLlCopperDetail = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so fast double taps reach onViewClickListener once; every clickable view shares
    // that handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.btn_head_left = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btn_head_left'");
    target.ivGussNum = Utils.findRequiredViewAsType(source, R.id.iv_guess_num, "field 'ivGussNum'", ImageView.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
    // The remaining views are only click targets: no activity field receives them, so only the
    // binder's own field keeps them reachable.
    view = Utils.findRequiredView(source, R.id.iv_latest_draw, "method 'onViewClickListener'");
    viewIvLatestDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reward_redemption, "method 'onViewClickListener'");
    viewIvRewardRedemption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_record, "method 'onViewClickListener'");
    viewTvMineRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "method 'onViewClickListener'");
    viewLlExchange = view;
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
    // A second call ends here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views in a layout that is going away.
    target.mTableLayout = null;
    target.mTvCopperPlate = null;
    target.mTvSwitcher = null;
    target.mRlAccountInfo = null;
    target.mDefaultRefreshLayout = null;
    target.mLayoutHead = null;
    target.mLlNotLogin = null;
    target.mLlCopperDetail = null;
    target.btn_head_left = null;
    target.ivGussNum = null;
    target.mObservableScrollView = null;

    // Listener removal needs the saved views, which is why they were kept; the anonymous listeners
    // also hold the target.
    viewLlCopperDetail.setOnClickListener(null);
    viewLlCopperDetail = null;
    viewIvLatestDraw.setOnClickListener(null);
    viewIvLatestDraw = null;
    viewIvRewardRedemption.setOnClickListener(null);
    viewIvRewardRedemption = null;
    viewTvMineRecord.setOnClickListener(null);
    viewTvMineRecord = null;
    viewLlExchange.setOnClickListener(null);
    viewLlExchange = null;

    this.target = null;
  }
}
