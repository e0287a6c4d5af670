/*
 * Connects an InviteRecordActivity to the views in its layout. The constructor looks up each
 * required view under source, casts it into the matching field of target, and sends fail button
 * clicks to onViewClick. unbind must run at most once, after construction: it nulls the same
 * fields, removes the click listener and drops target.
 */
package com.yt.news.invite.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class InviteRecordActivity_ViewBinding<T extends InviteRecordActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared and a second unbind throws.
   */
  protected T target;

  /**
   * Kept apart from target.failBtn so unbind can still detach the click listener after that field
   * is nulled.
   */
  private View failBtnView;

  @UiThread
  public InviteRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description if the id is absent from the
    // layout, so a layout change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'failBtn' and method 'onViewClick'");
    target.failBtn = Utils.castView(view, R.id.fail_btn, "field 'failBtn'", Button.class);
    failBtnView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
    // double tap reaches onViewClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutError =
        Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.tvInviteFriendNum =
        Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_num, "field 'tvInviteFriendNum'", TextView.class);
    target.tvGetAmountNum =
        Utils.findRequiredViewAsType(source, R.id.tv_get_amount_num, "field 'tvGetAmountNum'", TextView.class);
    target.tvGetGoldNum =
        Utils.findRequiredViewAsType(source, R.id.tv_get_gold_num, "field 'tvGetGoldNum'", TextView.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutSuccess =
        Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.layout_head =
        Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.failBtn = null;
    target.layoutError = null;
    target.tvInviteFriendNum = null;
    target.tvGetAmountNum = null;
    target.tvGetGoldNum = null;
    target.recyclerView = null;
    target.layoutSuccess = null;
    target.layout_head = null;

    failBtnView.setOnClickListener(null);
    failBtnView = null;

    this.target = null;
  }
}
