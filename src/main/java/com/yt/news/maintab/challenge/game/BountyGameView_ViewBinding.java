/*
 * Connects the fields of a BountyGameView to views under a source view: the constructor looks up
 * each one by id and assigns it, and unbind clears them all again. The target reference also
 * records whether unbinding has already happened, so a binding can be cleared only once.
 */
package com.yt.news.maintab.challenge.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class BountyGameView_ViewBinding<T extends BountyGameView> implements Unbinder {
  protected T target;

  @UiThread
  public BountyGameView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_reward, "field 'tvTotalReward'", TextView.class);
    target.vgButton = Utils.findRequiredViewAsType(source, R.id.vg_button, "field 'vgButton'", ViewGroup.class);
    target.ivRewardIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon, "field 'ivRewardIcon'", ImageView.class);
    // Each list follows the order of ids 1 to 4, so index i in refresh reaches the same step in
    // every list. These are looked up without a type check, matching the field's List<View> type.
    target.progressList = Utils.listOf(
        Utils.findRequiredView(source, R.id.progress1, "field 'progressList'"), 
        Utils.findRequiredView(source, R.id.progress2, "field 'progressList'"), 
        Utils.findRequiredView(source, R.id.progress3, "field 'progressList'"), 
        Utils.findRequiredView(source, R.id.progress4, "field 'progressList'"));
    target.tvRewardStepList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_reward_step1, "field 'tvRewardStepList'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward_step2, "field 'tvRewardStepList'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward_step3, "field 'tvRewardStepList'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward_step4, "field 'tvRewardStepList'", CheckedTextView.class));
    target.tvRewardList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_reward1, "field 'tvRewardList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'tvRewardList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward3, "field 'tvRewardList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reward4, "field 'tvRewardList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, and this.target is nulled last, so a second unbind throws
    // IllegalStateException instead of passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvName = null;
    target.tvTotalReward = null;
    target.vgButton = null;
    target.ivRewardIcon = null;
    target.progressList = null;
    target.tvRewardStepList = null;
    target.tvRewardList = null;

    this.target = null;
  }
}
