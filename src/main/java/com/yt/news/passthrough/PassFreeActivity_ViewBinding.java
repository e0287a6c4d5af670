/*
 * Fills PassFreeActivity's view fields from source by id and routes clicks on four views to its
 * onViewClickListener through debouncing listeners. ButterKnife throws an IllegalStateException
 * naming the field or method if any view is missing or has the wrong type. The four clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind also nulls
 * every bound field and then the target, so a second call throws.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.DefaultRefreshLayout;

public class PassFreeActivity_ViewBinding<T extends PassFreeActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the click-bound views only so that unbind can clear their listeners,
   * because mLlRule and mTvChallengeNow are nulled on the target first and the other two are never
   * stored there.
   */
  private View ruleView;

  private View challengeNowView;

  private View finishView;

  private View changeBatchView;

  @UiThread
  public PassFreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view serves as both a field and a click target. It is found once untyped, then cast so
    // that the type check reports the field name.
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'mLlRule' and method 'onViewClickListener'");
    target.mLlRule = Utils.castView(view, R.id.ll_rule, "field 'mLlRule'", LinearLayout.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // These are field-only views, looked up and type-checked in one step, with no listener
    // attached.
    target.mLlLunBo = Utils.findRequiredViewAsType(source, R.id.ll_lun_bo, "field 'mLlLunBo'", LinearLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_fillpper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvPassFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvPassFirst'", ImageView.class);
    target.mIvPassSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvPassSecond'", ImageView.class);
    target.mIvPassThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvPassThird'", ImageView.class);
    target.mTvFirstPass = Utils.findRequiredViewAsType(source, R.id.tv_first_pass, "field 'mTvFirstPass'", TextView.class);
    target.mTvSecondPass = Utils.findRequiredViewAsType(source, R.id.tv_second_pass, "field 'mTvSecondPass'", TextView.class);
    target.mTvThirdPass = Utils.findRequiredViewAsType(source, R.id.tv_third_pass, "field 'mTvThirdPass'", TextView.class);
    target.mIvLockFirst = Utils.findRequiredViewAsType(source, R.id.iv_lock_first, "field 'mIvLockFirst'", ImageView.class);
    target.mIvLockSecon = Utils.findRequiredViewAsType(source, R.id.iv_lock_second, "field 'mIvLockSecon'", ImageView.class);
    target.mIvLockThird = Utils.findRequiredViewAsType(source, R.id.iv_lock_third, "field 'mIvLockThird'", ImageView.class);
    target.mTvEarnNum = Utils.findRequiredViewAsType(source, R.id.tv_earn_num, "field 'mTvEarnNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The four progress views are bound as plain View, so no type check applies to them.
    target.mViewFirstProgress = Utils.findRequiredView(source, R.id.view_first_progress, "field 'mViewFirstProgress'");
    target.mViewFirstOneProgress = Utils.findRequiredView(source, R.id.view_first_one_progress, "field 'mViewFirstOneProgress'");
    target.mViewSecondProgress = Utils.findRequiredView(source, R.id.view_second_progress, "field 'mViewSecondProgress'");
    target.mViewThirdProgress = Utils.findRequiredView(source, R.id.view_third_progress, "field 'mViewThirdProgress'");
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mLlTodayTask = Utils.findRequiredViewAsType(source, R.id.ll_today_task, "field 'mLlTodayTask'", LinearLayout.class);
    target.mTvTodayEarnNum = Utils.findRequiredViewAsType(source, R.id.tv_today_earn_num, "field 'mTvTodayEarnNum'", TextView.class);
    target.mLlUnJoinEarnGold = Utils.findRequiredViewAsType(source, R.id.ll_earn_gold, "field 'mLlUnJoinEarnGold'", LinearLayout.class);
    target.mLlFirstUnJoin = Utils.findRequiredViewAsType(source, R.id.ll_first_un_join, "field 'mLlFirstUnJoin'", LinearLayout.class);
    // The challenge view uses the same find-then-cast pattern as ll_rule because it is both a
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_challenge_now, "field 'mTvChallengeNow' and method 'onViewClickListener'");
    target.mTvChallengeNow = Utils.castView(view, R.id.tv_challenge_now, "field 'mTvChallengeNow'", TextView.class);
    challengeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mLlCurrentTvProgress = Utils.findRequiredViewAsType(source, R.id.ll_current_tv_progress, "field 'mLlCurrentTvProgress'", LinearLayout.class);
    target.mTvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'mTvCurrentProgress'", TextView.class);
    target.mTvAllProgress = Utils.findRequiredViewAsType(source, R.id.tv_all_progress, "field 'mTvAllProgress'", TextView.class);
    target.mTvRemainDay = Utils.findRequiredViewAsType(source, R.id.tv_remain_day, "field 'mTvRemainDay'", TextView.class);
    target.mDefaultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mDefaultRefreshLayout'", DefaultRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // The finish and change-batch views are click-only. The target has no fields for them, so only
    // the private references keep them.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClickListener'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // Like every click binding here, this one goes through DebouncingOnClickListener, so rapid
    // repeat taps are ignored.
    view = Utils.findRequiredView(source, R.id.tv_change_batch, "method 'onViewClickListener'");
    changeBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  /**
   * Clears bindings in the reverse of the order they were made: first the target's fields, then
   * the listeners on the kept views, and finally the target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views. Any use of these fields
    // after unbind finds null.
    target.mLlRule = null;
    target.mLlLunBo = null;
    target.mViewFlipper = null;
    target.mRecyclerView = null;
    target.mIvPassFirst = null;
    target.mIvPassSecond = null;
    target.mIvPassThird = null;
    target.mTvFirstPass = null;
    target.mTvSecondPass = null;
    target.mTvThirdPass = null;
    target.mIvLockFirst = null;
    target.mIvLockSecon = null;
    target.mIvLockThird = null;
    target.mTvEarnNum = null;
    target.mTvTitle = null;
    target.mViewFirstProgress = null;
    target.mViewFirstOneProgress = null;
    target.mViewSecondProgress = null;
    target.mViewThirdProgress = null;
    target.mLlProgress = null;
    target.mLlTodayTask = null;
    target.mTvTodayEarnNum = null;
    target.mLlUnJoinEarnGold = null;
    target.mLlFirstUnJoin = null;
    target.mTvChallengeNow = null;
    target.mLlCurrentTvProgress = null;
    target.mTvCurrentProgress = null;
    target.mTvAllProgress = null;
    target.mTvRemainDay = null;
    target.mDefaultRefreshLayout = null;
    target.mNestedScrollView = null;

    // Removing the listeners breaks the view-to-target link held by each anonymous
    // DebouncingOnClickListener.
    ruleView.setOnClickListener(null);
    ruleView = null;
    challengeNowView.setOnClickListener(null);
    challengeNowView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    changeBatchView.setOnClickListener(null);
    changeBatchView = null;

    // After this line the binding holds no references, and a further unbind call hits the
    // exception above.
    this.target = null;
  }
}
