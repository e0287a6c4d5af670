/*
 * Binds SmallWithdrawalActivity's views to its fields and routes clicks on tv_more and
 * btn_head_left to onViewClick through DebouncingOnClickListener. The step views are packed into
 * three two-element lists whose order matches the activity's @BindViews arrays. unbind nulls every
 * field, detaches both listeners through the views kept here, and clears target, so a second call
 * throws.
 */
package com.yt.news.withdraw.small;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.MarqueeTextView;

public class SmallWithdrawalActivity_ViewBinding<T extends SmallWithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the listener captures target.
   */
  private View viewTvMore;

  /**
   * Same reason. btn_head_left has no activity field, so this is the only reference to it.
   */
  private View viewBtnHeadLeft;

  @UiThread
  public SmallWithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount1, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvWithdrawalDes = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_des1, "field 'tvWithdrawalDes'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal_type1, "field 'btnWithdrawal'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip_type1, "field 'tvWithdrawTip'", TextView.class);
    target.groupStepCenter = Utils.findRequiredView(source, R.id.group_step_center, "field 'groupStepCenter'");
    // One lookup serves both the tvMore field and the click wiring. castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // The debouncing listener ignores a repeat click that arrives right after one has just been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pbWithdrawal = Utils.findRequiredViewAsType(source, R.id.pb_withdrawal, "field 'pbWithdrawal'", ProgressBar.class);
    target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    target.tv_noticeContent = Utils.findRequiredViewAsType(source, R.id.tv_noticeContent, "field 'tv_noticeContent'", MarqueeTextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    // This id is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onViewClick'");
    viewBtnHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Index 0 is the center step and index 1 is step 4 in all three lists. updateTaskList relies
    // on equal indices naming the same row.
    target.tvNomalStepTitleList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_step_center_title, "field 'tvNomalStepTitleList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step4_title, "field 'tvNomalStepTitleList'", TextView.class));
    target.tvNomalStepDesList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_step_center_des, "field 'tvNomalStepDesList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step4_des, "field 'tvNomalStepDesList'", TextView.class));
    target.cvNomalStepList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cv_step_center, "field 'cvNomalStepList'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.cv_step4, "field 'cvNomalStepList'", CheckedTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run, because target was cleared at the end of that call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWithdrawalAmount = null;
    target.tvWithdrawalDes = null;
    target.btnWithdrawal = null;
    target.tvWithdrawTip = null;
    target.groupStepCenter = null;
    target.tvMore = null;
    target.pbWithdrawal = null;
    target.tvMyGold = null;
    target.tv_noticeContent = null;
    target.ll_notice = null;
    target.tvNomalStepTitleList = null;
    target.tvNomalStepDesList = null;
    target.cvNomalStepList = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the activity through the captured target.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewBtnHeadLeft.setOnClickListener(null);
    viewBtnHeadLeft = null;

    this.target = null;
  }
}
