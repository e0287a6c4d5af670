/*
 * Connects StepRewardActivity's view fields to the inflated layout and routes reward-button clicks
 * to onViewClick. The constructor looks up each view by id and casts it to the field's type; any
 * missing view throws. unbind reverses the work by clearing every field and the click listener,
 * and a second unbind throws.
 */
package com.yt.news.active.step;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.active.step.widget.StepRewardBubbleView;

public class StepRewardActivity_ViewBinding<T extends StepRewardActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and unbind uses that to detect a repeat
   * call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rewardView;

  @UiThread
  public StepRewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", CommonHead.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tvTodayStep'", TextView.class);
    target.tvStepNumber = Utils.findRequiredViewAsType(source, R.id.tv_step_number, "field 'tvStepNumber'", TextView.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.pb_step, "field 'pbStep'", ProgressBar.class);
    // Looked up once and used both as the vgReceiveReward field and as the click source.
    rewardView = Utils.findRequiredView(source, R.id.vg_receive_reward, "field 'vgReceiveReward' and method 'onViewClick'");
    target.vgReceiveReward = Utils.castView(rewardView, R.id.vg_receive_reward, "field 'vgReceiveReward'", TextView.class);
    // The debouncing listener drops clicks that come too quickly after one another, so a rapid
    // double tap does not call receiveReward twice.
    rewardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These five labels are the same views that are collected again into numberTvList below.
    target.tvNumberProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_number_progress1, "field 'tvNumberProgress1'", TextView.class);
    target.tvNumberProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_number_progress2, "field 'tvNumberProgress2'", TextView.class);
    target.tvNumberProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_number_progress3, "field 'tvNumberProgress3'", TextView.class);
    target.tvNumberProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_number_progress4, "field 'tvNumberProgress4'", TextView.class);
    target.tvNumberProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_number_progress5, "field 'tvNumberProgress5'", TextView.class);
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    // The list order sets the stage index that the activity pairs with stepConfigures.
    target.progressTvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'progressTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'progressTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'progressTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'progressTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_progress5, "field 'progressTvList'", TextView.class));
    target.numberTvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_number_progress1, "field 'numberTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_number_progress2, "field 'numberTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_number_progress3, "field 'numberTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_number_progress4, "field 'numberTvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_number_progress5, "field 'numberTvList'", TextView.class));
    // Six bubble slots; the activity draws from a copy of this list at random.
    target.bubbleViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bubble1, "field 'bubbleViewList'", StepRewardBubbleView.class),
        Utils.findRequiredViewAsType(source, R.id.bubble2, "field 'bubbleViewList'", StepRewardBubbleView.class),
        Utils.findRequiredViewAsType(source, R.id.bubble3, "field 'bubbleViewList'", StepRewardBubbleView.class),
        Utils.findRequiredViewAsType(source, R.id.bubble4, "field 'bubbleViewList'", StepRewardBubbleView.class),
        Utils.findRequiredViewAsType(source, R.id.bubble5, "field 'bubbleViewList'", StepRewardBubbleView.class),
        Utils.findRequiredViewAsType(source, R.id.bubble6, "field 'bubbleViewList'", StepRewardBubbleView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing bindings twice is an error, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting fields to null makes the activity's null guards, such as the one on tvStepNumber,
    // skip work after unbinding.
    target.layoutHead = null;
    target.tvTodayStep = null;
    target.tvStepNumber = null;
    target.pbStep = null;
    target.vgReceiveReward = null;
    target.tvNumberProgress1 = null;
    target.tvNumberProgress2 = null;
    target.tvNumberProgress3 = null;
    target.tvNumberProgress4 = null;
    target.tvNumberProgress5 = null;
    target.ivAds = null;
    target.recyclerView = null;
    target.tvGoldNum = null;
    target.progressTvList = null;
    target.numberTvList = null;
    target.bubbleViewList = null;

    // Removes the listener so the view no longer calls back into the activity.
    this.rewardView.setOnClickListener(null);
    this.rewardView = null;

    this.target = null;
  }
}
