/*
 * Binds NoviceActivity's views by id and wires its back button. The constructor looks up each
 * required view, failing if one is missing or has the wrong type. It fills the single fields and
 * the two three-element lists. unbind reverses this: it clears every bound field, removes the
 * click listener and drops the target. Calling unbind twice throws IllegalStateException.
 */
package com.yt.news.maintab.challenge.novice;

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

public class NoviceActivity_ViewBinding<T extends NoviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener installed on it.
   */
  private View headLeftView;

  @UiThread
  public NoviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvWithdrawRoster = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_roster, "field 'rvWithdrawRoster'", RecyclerView.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount1, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvWithdrawalDes = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_des1, "field 'tvWithdrawalDes'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal_type1, "field 'btnWithdrawal'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip_type1, "field 'tvWithdrawTip'", TextView.class);
    target.tvNoviceWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_novice_welfare_tips, "field 'tvNoviceWelfareTips'", TextView.class);
    headLeftView = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onViewClick'");
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClick.
    headLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The order first, second, third fixes list indexes 0 to 2, which bindNoviceInfo matches
    // against positions in welfareDayList.
    target.ivFinishedList = Utils.listOf(            Utils.findRequiredViewAsType(source, R.id.iv_first_finished, "field 'ivFinishedList'", ImageView.class)        , Utils.findRequiredViewAsType(source, R.id.iv_second_finished, "field 'ivFinishedList'", ImageView.class)        , Utils.findRequiredViewAsType(source, R.id.iv_third_finished, "field 'ivFinishedList'", ImageView.class)        );
    target.tvGoldDayList = Utils.listOf(            Utils.findRequiredViewAsType(source, R.id.tv_gold_first_day, "field 'tvGoldDayList'", TextView.class)        , Utils.findRequiredViewAsType(source, R.id.tv_gold_second_day, "field 'tvGoldDayList'", TextView.class)        , Utils.findRequiredViewAsType(source, R.id.tv_gold_third_day, "field 'tvGoldDayList'", TextView.class)        );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWithdrawRoster = null;
    target.tvWithdrawalAmount = null;
    target.tvWithdrawalDes = null;
    target.btnWithdrawal = null;
    target.tvWithdrawTip = null;
    target.tvNoviceWelfareTips = null;
    target.ivFinishedList = null;
    target.tvGoldDayList = null;

    // Detaching the listener stops a late click from calling into a target whose fields are
    // already null.
    headLeftView.setOnClickListener(null);
    headLeftView = null;

    this.target = null;
  }
}
