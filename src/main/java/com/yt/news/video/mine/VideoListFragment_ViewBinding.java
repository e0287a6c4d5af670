/*
 * Connects VideoListFragment's three view fields to views under source, and clears them again. A
 * missing id fails binding with a message naming the field. unbind nulls the fields and target, so
 * a second unbind throws IllegalStateException.
 */
package com.yt.news.video.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.yt.news.R;

public class VideoListFragment_ViewBinding<T extends VideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", MyPullToRefreshView.class);
    target.pb = Utils.findRequiredView(source, R.id.vg_progress_bar, "field 'pb'");
    target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_success = null;
    target.pb = null;
    target.layout_error = null;

    this.target = null;
  }
}
