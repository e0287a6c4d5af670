/*
 * Connects MyRecordActivity to its layout. It fills the pager, the four tab labels and the back
 * button fields. It also sends clicks on the four tab containers and the prize button to
 * OnViewClickListener, which branches on the view id. Each clickable view is kept in its own field
 * so that unbind can later detach its listener. Every click goes through
 * DebouncingOnClickListener. unbind clears all fields and listeners, and may run only once,
 * because a second call throws.
 */
package com.yt.news.active.playground.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class MyRecordActivity_ViewBinding<T extends MyRecordActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View llAllView;

  private View llIngView;

  private View llHasWinView;

  private View llNotWinView;

  private View tvMinePrizeView;

  @UiThread
  public MyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before that view is stored in its own
    // field.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTving = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'mTving'", TextView.class);
    target.mTvHasWin = Utils.findRequiredViewAsType(source, R.id.tv_has_win, "field 'mTvHasWin'", TextView.class);
    target.mTvNotWin = Utils.findRequiredViewAsType(source, R.id.tv_not_win, "field 'mTvNotWin'", TextView.class);
    target.mBtnHeadLeft = Utils.findRequiredView(source, R.id.btn_head_left, "field 'mBtnHeadLeft'");
    // The description names the method, so a missing id reports which click binding failed.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'OnViewClickListener'");
    llAllView = view;
    // Every clickable view forwards to the same handler, and the handler picks the action from
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ing, "method 'OnViewClickListener'");
    llIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_has_win, "method 'OnViewClickListener'");
    llHasWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_win, "method 'OnViewClickListener'");
    llNotWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_prize, "method 'OnViewClickListener'");
    tvMinePrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvAll = null;
    target.mTving = null;
    target.mTvHasWin = null;
    target.mTvNotWin = null;
    target.mBtnHeadLeft = null;

    // The listeners capture target, so they are detached here along with the views.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llIngView.setOnClickListener(null);
    llIngView = null;
    llHasWinView.setOnClickListener(null);
    llHasWinView = null;
    llNotWinView.setOnClickListener(null);
    llNotWinView = null;
    tvMinePrizeView.setOnClickListener(null);
    tvMinePrizeView = null;

    this.target = null;
  }
}
