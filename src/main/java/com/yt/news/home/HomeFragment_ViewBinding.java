/*
 * ButterKnife binding that assigns the fragment's refresh view, progress bar and error layout from
 * the inflated root, and clears them again on unbind.
 */
package com.yt.news.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.yt.news.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing, naming the field in the message.
    target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", MyPullToRefreshView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_success = null;
    target.pb = null;
    target.layout_error = null;

    this.target = null;
  }
}
