/*
 * Fills the activity's view fields from a root view and clears them again on unbind. Each field is
 * looked up by id and must be present, and some are checked against the expected type. webView and
 * progressBar are not handled here, since onCreate looks them up itself.
 */
package com.yt.news.video.baidu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.countdown_view.CountdownView;

public class VideoBaiduActivity_ViewBinding<T extends VideoBaiduActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public VideoBaiduActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head_left = Utils.findRequiredView(source, R.id.layout_head_left, "field 'layout_head_left'");
    target.layout_guide = Utils.findRequiredView(source, R.id.layout_guide, "field 'layout_guide'");
    target.layout_reward = Utils.findRequiredView(source, R.id.layout_reward, "field 'layout_reward'");
    target.tv_hint = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    // The typed lookup also fails when the view is not a TextView, and the same check applies to
    // the other typed fields.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.layout_countdown = Utils.findRequiredView(source, R.id.layout_countdown, "field 'layout_countdown'");
    target.view_countdown = Utils.findRequiredViewAsType(source, R.id.view_countdown, "field 'view_countdown'", CountdownView.class);
    target.symbol_login = Utils.findRequiredView(source, R.id.symbol_login, "field 'symbol_login'");
    target.container_bottom_ad = Utils.findRequiredViewAsType(source, R.id.container_bottom_ad, "field 'container_bottom_ad'", ViewGroup.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_head_left = null;
    target.layout_guide = null;
    target.layout_reward = null;
    target.tv_hint = null;
    target.tv_reward = null;
    target.layout_countdown = null;
    target.view_countdown = null;
    target.symbol_login = null;
    target.container_bottom_ad = null;
    target.layout_head = null;

    // Clearing target here makes any later unbind call throw.
    this.target = null;
  }
}
