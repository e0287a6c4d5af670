/*
 * Connects the TreasureDialog view fields to views of the inflated layout and clears them again.
 * The constructor looks up each id under source with findRequiredViewAsType, which throws with the
 * quoted field name if a view is missing or has another type. unbind sets every field and then the
 * target to null. The fields set here must match the dialog's @BindView fields one for one, and
 * both lists must change together.
 */
package com.yt.news.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TreasureDialog_ViewBinding<T extends TreasureDialog> implements Unbinder {
  /**
   * Non-null only while bindings are live.
   */
  protected T target;

  @UiThread
  public TreasureDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the given layout root by id; the quoted text appears only in the error
    // message.
    target.ivTreasure = Utils.findRequiredViewAsType(source, R.id.iv_treasure, "field 'ivTreasure'", ImageView.class);
    target.tvOpenTips = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tvOpenTips'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUpgradeTips = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_tips, "field 'tvUpgradeTips'", TextView.class);
    target.groupReward = Utils.findRequiredViewAsType(source, R.id.group_reward, "field 'groupReward'", Group.class);
    target.tvNewTreasureTips1 = Utils.findRequiredViewAsType(source, R.id.tv_new_treasure_tips1, "field 'tvNewTreasureTips1'", TextView.class);
    target.tvNewTreasureTips2 = Utils.findRequiredViewAsType(source, R.id.tv_new_treasure_tips2, "field 'tvNewTreasureTips2'", TextView.class);
    target.groupNewTreasure = Utils.findRequiredViewAsType(source, R.id.group_new_treasure, "field 'groupNewTreasure'", Group.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvCountDownTips = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tips, "field 'tvCountDownTips'", TextView.class);
    target.groupCountDown = Utils.findRequiredViewAsType(source, R.id.group_count_down, "field 'groupCountDown'", Group.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTreasure = null;
    target.tvOpenTips = null;
    target.tvReward = null;
    target.tvUnit = null;
    target.tvUpgradeTips = null;
    target.groupReward = null;
    target.tvNewTreasureTips1 = null;
    target.tvNewTreasureTips2 = null;
    target.groupNewTreasure = null;
    target.tvCountDown = null;
    target.tvCountDownTips = null;
    target.groupCountDown = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
