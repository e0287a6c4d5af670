/*
 * Looks up every reward, lottery and title view of a MyWebview screen in a given root view, stores
 * each in the matching target field, and clears those fields again on unbind. The constructor must
 * run on the UI thread once the layout is in place, because each lookup is required and fails at
 * once if its id is missing or the view has the wrong type. unbind may be called only once per
 * binding.
 */
package com.yt.news.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class MyWebview_ViewBinding<T extends MyWebview> implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MyWebview_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // layout_reward and vgLotteryTip are kept as plain View, so no type is checked for them.
    target.layout_reward = Utils.findRequiredView(source, R.id.layout_reward, "field 'layout_reward'");
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.ivRewardClose = Utils.findRequiredViewAsType(source, R.id.iv_reward_close, "field 'ivRewardClose'", ImageView.class);
    target.pbReward = Utils.findRequiredViewAsType(source, R.id.pb_reward, "field 'pbReward'", ProgressBar.class);
    target.tvRewardStep1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_step1, "field 'tvRewardStep1'", CheckedTextView.class);
    target.tvRewardStep2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_step2, "field 'tvRewardStep2'", CheckedTextView.class);
    target.tvRewardStep3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_step3, "field 'tvRewardStep3'", CheckedTextView.class);
    target.vgRewardProgress = Utils.findRequiredViewAsType(source, R.id.vg_reward_progress, "field 'vgRewardProgress'", ConstraintLayout.class);
    target.tvRewardGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_guide1, "field 'tvRewardGuide1'", TextView.class);
    target.tvRewardGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_guide2, "field 'tvRewardGuide2'", TextView.class);
    target.tvRewardGuide3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_guide3, "field 'tvRewardGuide3'", TextView.class);
    target.vgLotteryTip = Utils.findRequiredView(source, R.id.vg_lottery_tip, "field 'vgLotteryTip'");
    target.tvLotteryAction = Utils.findRequiredViewAsType(source, R.id.tv_lottery_action, "field 'tvLotteryAction'", TextView.class);
    target.tvLotteryProgress = Utils.findRequiredViewAsType(source, R.id.tv_lottery_progress, "field 'tvLotteryProgress'", TextView.class);
    target.tvActionTip = Utils.findRequiredViewAsType(source, R.id.tv_action_tip, "field 'tvActionTip'", TextView.class);
    // Uses the same three ids as tvRewardGuide1 to tvRewardGuide3, so the list holds those same
    // three view objects in step order and code can walk the guides by index.
    target.tvRewardGuideList = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_reward_guide1, "field 'tvRewardGuideList'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_reward_guide2, "field 'tvRewardGuideList'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_reward_guide3, "field 'tvRewardGuideList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the view tree be freed while the target object itself
    // stays alive.
    target.tv_head_title = null;
    target.layout_reward = null;
    target.tv_reward = null;
    target.ivRewardClose = null;
    target.pbReward = null;
    target.tvRewardStep1 = null;
    target.tvRewardStep2 = null;
    target.tvRewardStep3 = null;
    target.vgRewardProgress = null;
    target.tvRewardGuide1 = null;
    target.tvRewardGuide2 = null;
    target.tvRewardGuide3 = null;
    target.vgLotteryTip = null;
    target.tvLotteryAction = null;
    target.tvLotteryProgress = null;
    target.tvActionTip = null;
    target.tvRewardGuideList = null;

    this.target = null;
  }
}
