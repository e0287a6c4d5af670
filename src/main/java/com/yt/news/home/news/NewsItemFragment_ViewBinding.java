package com.yt.news.home.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.yt.news.R;

public class NewsItemFragment_ViewBinding<T extends NewsItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredView(source, R.id.vg_progress_bar, "field 'pb'");
    target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", MyPullToRefreshView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pb = null;
    target.layout_error = null;
    target.layout_success = null;

    this.target = null;
  }
}
