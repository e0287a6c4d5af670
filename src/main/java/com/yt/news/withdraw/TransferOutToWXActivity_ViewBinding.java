/*
 * Connects each view field of TransferOutToWXActivity to its view in the layout by id, and
 * releases them again. The constructor looks up every view in source and fails at once if an id is
 * missing or has the wrong type. unbind nulls the same fields and can run only once per binding.
 */
package com.yt.news.withdraw;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.countdown_view.WithdrawConditionProgress;

public class TransferOutToWXActivity_ViewBinding<T extends TransferOutToWXActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with the quoted field name when the view is absent or of another type, so
   * layout changes surface at bind time rather than as a later null dereference.
   */
  @UiThread
  public TransferOutToWXActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.tv_activate_condition = Utils.findRequiredViewAsType(source, R.id.tv_activate_condition, "field 'tv_activate_condition'", TextView.class);
    target.btn_one_cny = Utils.findRequiredView(source, R.id.btn_one_cny, "field 'btn_one_cny'");
    target.layout_condition = Utils.findRequiredView(source, R.id.layout_condition, "field 'layout_condition'");
    target.btn_withdraw_list = Utils.findRequiredView(source, R.id.btn_withdraw_list, "field 'btn_withdraw_list'");
    target.tv_activate_info = Utils.findRequiredViewAsType(source, R.id.tv_activate_info, "field 'tv_activate_info'", TextView.class);
    target.tv_privilege_info = Utils.findRequiredViewAsType(source, R.id.tv_privilege_info, "field 'tv_privilege_info'", TextView.class);
    target.layout_need_activate = Utils.findRequiredView(source, R.id.layout_need_activate, "field 'layout_need_activate'");
    target.iv_lottery = Utils.findRequiredViewAsType(source, R.id.iv_lottery, "field 'iv_lottery'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout_1CNY = Utils.findRequiredView(source, R.id.layout_1CNY, "field 'layout_1CNY'");
    target.layout_read = Utils.findRequiredView(source, R.id.layout_read, "field 'layout_read'");
    target.tv_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_read_progress, "field 'tv_read_progress'", TextView.class);
    target.withdraw_condition_progress = Utils.findRequiredViewAsType(source, R.id.withdraw_condition_progress, "field 'withdraw_condition_progress'", WithdrawConditionProgress.class);
    target.withdraw_condition_read_progress = Utils.findRequiredViewAsType(source, R.id.withdraw_condition_read_progress, "field 'withdraw_condition_read_progress'", WithdrawConditionProgress.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding hold no reference to the activity.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so each newly bound field must be
    // added to both lists.
    target.layout_head = null;
    target.tv_balance = null;
    target.layout_success = null;
    target.tv_activate_condition = null;
    target.btn_one_cny = null;
    target.layout_condition = null;
    target.btn_withdraw_list = null;
    target.tv_activate_info = null;
    target.tv_privilege_info = null;
    target.layout_need_activate = null;
    target.iv_lottery = null;
    target.tv_nick_name = null;
    target.btn_submit = null;
    target.rv = null;
    target.layout_1CNY = null;
    target.layout_read = null;
    target.tv_read_progress = null;
    target.withdraw_condition_progress = null;
    target.withdraw_condition_read_progress = null;
  }
}
