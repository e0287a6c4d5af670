package com.yt.news.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

/**
 * Binds the withdraw layout onto WithdrawActivity's fields and routes its four click targets to
 * onViewClick. One instance serves one target and is spent after unbind().
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View viewVgWithdrawInfoTip;

  private View viewBtnSubmit;

  private View viewTvWithdrawDetails;

  private View viewBtnHeadLeft;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    target.rvActiveWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_active_withdraw, "field 'rvActiveWithdraw'", RecyclerView.class);
    target.rvNothreschodWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_nothreshold_withdraw, "field 'rvNothreschodWithdraw'", RecyclerView.class);
    target.rvGoodsWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_goods_withdraw, "field 'rvGoodsWithdraw'", RecyclerView.class);
    target.tvWithdrawExplanatiom = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_explanation, "field 'tvWithdrawExplanatiom'", TextView.class);
    target.vgWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.vg_withdraw_info, "field 'vgWithdrawInfo'", ViewGroup.class);
    target.tvWithdrawalRequirement = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_requirement, "field 'tvWithdrawalRequirement'", TextView.class);
    target.tvWithdrawInfoLabel = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_info_label, "field 'tvWithdrawInfoLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_withdraw_info_tip, "field 'vgWithdrawInfoTip' and method 'onViewClick'");
    target.vgWithdrawInfoTip = Utils.castView(view, R.id.vg_withdraw_info_tip, "field 'vgWithdrawInfoTip'", ViewGroup.class);
    viewVgWithdrawInfoTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvWithdrawInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_info_tip, "field 'tvWithdrawInfoTip'", TextView.class);
    target.tvReadProgress = Utils.findRequiredViewAsType(source, R.id.tv_read_progress, "field 'tvReadProgress'", TextView.class);
    target.pbRead = Utils.findRequiredViewAsType(source, R.id.pb_read, "field 'pbRead'", ProgressBar.class);
    target.tvSignProgress = Utils.findRequiredViewAsType(source, R.id.tv_sign_progress, "field 'tvSignProgress'", TextView.class);
    target.pbSign = Utils.findRequiredViewAsType(source, R.id.pb_sign, "field 'pbSign'", ProgressBar.class);
    target.tvWithdrawAction = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_action, "field 'tvWithdrawAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvWorthAmount = Utils.findRequiredViewAsType(source, R.id.tv_worth_amount, "field 'tvWorthAmount'", TextView.class);
    target.tvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    target.tvTitleVipGroup = Utils.findRequiredViewAsType(source, R.id.tv_title_vip_group, "field 'tvTitleVipGroup'", TextView.class);
    target.vgVipGroup = Utils.findRequiredViewAsType(source, R.id.vg_vip_group, "field 'vgVipGroup'", ViewGroup.class);
    target.vgAdContainer = Utils.findRequiredViewAsType(source, R.id.vg_ad_container, "field 'vgAdContainer'", ViewGroup.class);
    target.ivAssembly = Utils.findRequiredViewAsType(source, R.id.iv_assembly, "field 'ivAssembly'", ImageView.class);
    target.vg_auth = Utils.findRequiredViewAsType(source, R.id.vg_auth, "field 'vg_auth'", ViewGroup.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_authDesc = Utils.findRequiredViewAsType(source, R.id.tv_authDesc, "field 'tv_authDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_details, "method 'onViewClick'");
    viewTvWithdrawDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onViewClick'");
    viewBtnHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyGold = null;
    target.rvActiveWithdraw = null;
    target.rvNothreschodWithdraw = null;
    target.rvGoodsWithdraw = null;
    target.tvWithdrawExplanatiom = null;
    target.vgWithdrawInfo = null;
    target.tvWithdrawalRequirement = null;
    target.tvWithdrawInfoLabel = null;
    target.vgWithdrawInfoTip = null;
    target.tvWithdrawInfoTip = null;
    target.tvReadProgress = null;
    target.pbRead = null;
    target.tvSignProgress = null;
    target.pbSign = null;
    target.tvWithdrawAction = null;
    target.btnSubmit = null;
    target.tvWorthAmount = null;
    target.tvWithdrawalAccount = null;
    target.tvTitleVipGroup = null;
    target.vgVipGroup = null;
    target.vgAdContainer = null;
    target.ivAssembly = null;
    target.vg_auth = null;
    target.tv_auth = null;
    target.tv_authDesc = null;

    viewVgWithdrawInfoTip.setOnClickListener(null);
    viewVgWithdrawInfoTip = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvWithdrawDetails.setOnClickListener(null);
    viewTvWithdrawDetails = null;
    viewBtnHeadLeft.setOnClickListener(null);
    viewBtnHeadLeft = null;

    this.target = null;
  }
}
