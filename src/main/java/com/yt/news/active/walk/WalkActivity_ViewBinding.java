package com.yt.news.active.walk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.highlight.PartTransparentLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.yt.news.R;

/**
 * Sets the walk PK page's views and routes its seven clickable views to onViewClick.
 */
public class WalkActivity_ViewBinding<T extends WalkActivity> implements Unbinder {
  protected T target;
  private View view_btnHeadLeft;
  private View view_btnAction;
  private View view_btnCurrentAction;
  private View view_ivRecord;
  private View view_ivRule;
  private View view_tvRank;
  private View view_ivCloseTip;

  @UiThread
  public WalkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft' and method 'onViewClick'");
    target.btnHeadLeft = view;
    view_btnHeadLeft = view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivEarth = Utils.findRequiredViewAsType(source, R.id.iv_earth, "field 'ivEarth'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClick'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", ViewGroup.class);
    view_btnAction = view;
    target.pbCurrent = Utils.findRequiredViewAsType(source, R.id.pb_current, "field 'pbCurrent'", ProgressBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvCurrentFinishedCount = Utils.findRequiredViewAsType(source, R.id.tv_current_finished_count, "field 'tvCurrentFinishedCount'", TextView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_current_action, "field 'btnCurrentAction' and method 'onViewClick'");
    target.btnCurrentAction = Utils.castView(view, R.id.btn_current_action, "field 'btnCurrentAction'", TextView.class);
    view_btnCurrentAction = view;
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'ivStep1'", ImageView.class);
    target.tvStepTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_step_title1, "field 'tvStepTitle1'", TextView.class);
    target.tvTotalRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_total_reward_num, "field 'tvTotalRewardNum'", TextView.class);
    target.tvPeriodNum = Utils.findRequiredViewAsType(source, R.id.tv_period_num, "field 'tvPeriodNum'", TextView.class);
    target.tvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'tvCountHour'", TextView.class);
    target.tvCountMinute = Utils.findRequiredViewAsType(source, R.id.tv_count_minute, "field 'tvCountMinute'", TextView.class);
    target.tvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'tvCountSecond'", TextView.class);
    target.tvFinishedCount = Utils.findRequiredViewAsType(source, R.id.tv_finished_count, "field 'tvFinishedCount'", TextView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClick'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", ImageView.class);
    view_tvRank = view;
    target.vgAction = Utils.findRequiredViewAsType(source, R.id.vg_action, "field 'vgAction'", ViewGroup.class);
    target.vgDoing = Utils.findRequiredViewAsType(source, R.id.vg_doing, "field 'vgDoing'", ViewGroup.class);
    target.vgTip = Utils.findRequiredViewAsType(source, R.id.vg_tip, "field 'vgTip'", ViewGroup.class);
    target.layoutHighlight = Utils.findRequiredViewAsType(source, R.id.layout_highlight, "field 'layoutHighlight'", PartTransparentLayout.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    target.tvActionDes = Utils.findRequiredViewAsType(source, R.id.tv_action_des, "field 'tvActionDes'", TextView.class);
    target.tvRankRewardTips = Utils.findRequiredViewAsType(source, R.id.tv_rank_reward_tips, "field 'tvRankRewardTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClick'");
    view_ivRecord = view;
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClick'");
    view_ivRule = view;
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'onViewClick'");
    view_ivCloseTip = view;
    // One debouncing listener per view, all calling the same handler.
    view_btnHeadLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_btnAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_btnCurrentAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_ivRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_ivRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_tvRank.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view_ivCloseTip.setOnClickListener(new DebouncingOnClickListener() {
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

    target.btnHeadLeft = null;
    target.ivBg = null;
    target.ivEarth = null;
    target.ivPerson = null;
    target.btnAction = null;
    target.pbCurrent = null;
    target.tvCurrentProgress = null;
    target.tvCurrentFinishedCount = null;
    target.tvCurrentStatus = null;
    target.btnCurrentAction = null;
    target.ivStep1 = null;
    target.tvStepTitle1 = null;
    target.tvTotalRewardNum = null;
    target.tvPeriodNum = null;
    target.tvCountHour = null;
    target.tvCountMinute = null;
    target.tvCountSecond = null;
    target.tvFinishedCount = null;
    target.ivStep3 = null;
    target.tvRank = null;
    target.vgAction = null;
    target.vgDoing = null;
    target.vgTip = null;
    target.layoutHighlight = null;
    target.tvActionTitle = null;
    target.tvActionDes = null;
    target.tvRankRewardTips = null;

    view_btnHeadLeft.setOnClickListener(null);
    view_btnHeadLeft = null;
    view_btnAction.setOnClickListener(null);
    view_btnAction = null;
    view_btnCurrentAction.setOnClickListener(null);
    view_btnCurrentAction = null;
    view_ivRecord.setOnClickListener(null);
    view_ivRecord = null;
    view_ivRule.setOnClickListener(null);
    view_ivRule = null;
    view_tvRank.setOnClickListener(null);
    view_tvRank = null;
    view_ivCloseTip.setOnClickListener(null);
    view_ivCloseTip = null;

    this.target = null;
  }
}
