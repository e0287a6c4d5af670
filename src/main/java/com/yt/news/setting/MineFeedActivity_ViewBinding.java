/*
 * Binds MineFeedActivity's view fields to views in the given source and routes clicks on the
 * feedback button to onViewClickListener. The constructor looks up each required view by id and
 * fails with the quoted field or method name when a view is missing or has the wrong type. unbind
 * reverses every assignment and detaches the listener, and it may be called only once.
 */
package com.yt.news.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.widget.DefaultRefreshLayout;

public class MineFeedActivity_ViewBinding<T extends MineFeedActivity> implements Unbinder {
  protected T target;

  private View viewFeedBack;

  @UiThread
  public MineFeedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mDefaultRefreshLayout'", DefaultRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mViewEmpty'");
    view = Utils.findRequiredView(source, R.id.btn_feed_back, "method 'onViewClickListener'");
    viewFeedBack = view;
    // DebouncingOnClickListener drops any extra clicks that arrive before the next main-thread
    // message runs, so a rapid double tap opens FeedbackActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mRecyclerView = null;
    target.mDefaultRefreshLayout = null;
    target.mViewEmpty = null;

    // Clearing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;

    this.target = null;
  }
}
