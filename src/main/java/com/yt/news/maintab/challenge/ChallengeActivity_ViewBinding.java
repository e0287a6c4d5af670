/*
 * Wires the challenge activity to its layout. The constructor looks up each required view in
 * source, casts it where a type is needed, stores it in the activity's fields, and hooks five
 * clickable views to the activity's onViewClick. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binding. Construction has to happen after
 * the layout is in source, or the lookups fail.
 */
package com.yt.news.maintab.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.NumberAnimTextView;

public class ChallengeActivity_ViewBinding<T extends ChallengeActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The five clickable views are kept here, not only on the target, so that unbind can remove
   * their listeners. This includes views that have no target field, such as the ask views and
   * today's gold area.
   */
  private View btnWalkRewardView;

  private View mRlPassView;

  private View tvAskView;

  private View ivAskView;

  private View vgTodayGoldView;

  @UiThread
  public ChallengeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type. A layout change that drops any of these ids therefore fails at
    // bind time rather than later.
    target.tvTodayWalk = Utils.findRequiredViewAsType(source, R.id.tv_today_walk, "field 'tvTodayWalk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_walk_reward, "field 'btnWalkReward' and method 'onViewClick'");
    target.btnWalkReward = Utils.castView(view, R.id.btn_walk_reward, "field 'btnWalkReward'", TextView.class);
    btnWalkRewardView = view;
    // The debouncing listener drops rapid repeated clicks. Every clickable view forwards the
    // clicked view itself to the same onViewClick, which must tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", NumberAnimTextView.class);
    target.vgWalkNum = Utils.findRequiredViewAsType(source, R.id.vg_walk_num, "field 'vgWalkNum'", ViewGroup.class);
    // red_envelope and vgTodayWalk are bound as plain View, with no type check.
    target.red_envelope = Utils.findRequiredView(source, R.id.red_envelope, "field 'red_envelope'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivWalkAsk = Utils.findRequiredViewAsType(source, R.id.iv_walk_ask, "field 'ivWalkAsk'", ImageView.class);
    target.vgTodayWalk = Utils.findRequiredView(source, R.id.vg_today_walk, "field 'vgTodayWalk'");
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewGroup.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.ivMeter = Utils.findRequiredViewAsType(source, R.id.iv_meter, "field 'ivMeter'", ImageView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.vgTopInfo = Utils.findRequiredViewAsType(source, R.id.vg_top_info, "field 'vgTopInfo'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_pass, "field 'mRlPass' and method 'onViewClick'");
    target.mRlPass = Utils.castView(view, R.id.rl_pass, "field 'mRlPass'", RelativeLayout.class);
    mRlPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mTvRedMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    // The ask text, ask icon and today's gold area have no field on the target; only their click
    // is bound.
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'onViewClick'");
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onViewClick'");
    ivAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_today_gold, "method 'onViewClick'");
    vgTodayGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The list keeps bubble1 to bubble4 in that order, at indices 0 to 3.
    target.bubbleViewList = Utils.listOf(
        Utils.<BubbleView>findRequiredViewAsType(source, R.id.bubble1, "field 'bubbleViewList'", BubbleView.class),
        Utils.<BubbleView>findRequiredViewAsType(source, R.id.bubble2, "field 'bubbleViewList'", BubbleView.class),
        Utils.<BubbleView>findRequiredViewAsType(source, R.id.bubble3, "field 'bubbleViewList'", BubbleView.class),
        Utils.<BubbleView>findRequiredViewAsType(source, R.id.bubble4, "field 'bubbleViewList'", BubbleView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTodayWalk = null;
    target.btnWalkReward = null;
    target.tvGoldNum = null;
    target.vgWalkNum = null;
    target.red_envelope = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivWalkAsk = null;
    target.vgTodayWalk = null;
    target.vgContent = null;
    target.ivPerson = null;
    target.ivMeter = null;
    target.ivTopBg = null;
    target.vgTopInfo = null;
    target.mRlPass = null;
    target.mProgressBar = null;
    target.mTvRedMoney = null;
    target.recyclerView = null;
    target.parent = null;
    target.bubbleViewList = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // target activity.
    btnWalkRewardView.setOnClickListener(null);
    btnWalkRewardView = null;
    mRlPassView.setOnClickListener(null);
    mRlPassView = null;
    tvAskView.setOnClickListener(null);
    tvAskView = null;
    ivAskView.setOnClickListener(null);
    ivAskView = null;
    vgTodayGoldView.setOnClickListener(null);
    vgTodayGoldView = null;

    this.target = null;
  }
}
