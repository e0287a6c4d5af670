/*
 * Connects VideoListActivity's view fields to views found under source, and clears them again. The
 * constructor assigns all eleven fields by id, casting those given a type, and a missing id fails
 * with a message naming the field. unbind nulls the same fields and then drops target; that null
 * target is what makes any later unbind throw IllegalStateException.
 */
package com.yt.news.video.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain the whole layout, because every lookup here is required.
   */
  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    // layout_success and layout_encourage_reward are kept as plain View, so no cast is checked for
    // them.
    target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tv_encourage_reward = Utils.findRequiredViewAsType(source, R.id.tv_encourage_reward, "field 'tv_encourage_reward'", TextView.class);
    target.tv_encourage_title = Utils.findRequiredViewAsType(source, R.id.tv_encourage_title, "field 'tv_encourage_title'", TextView.class);
    target.tv_encourage_red_title = Utils.findRequiredViewAsType(source, R.id.tv_encourage_red_title, "field 'tv_encourage_red_title'", TextView.class);
    target.tv_encourage_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_encourage_subtitle, "field 'tv_encourage_subtitle'", TextView.class);
    target.btn_acquire_encourage = Utils.findRequiredViewAsType(source, R.id.btn_acquire_encourage, "field 'btn_acquire_encourage'", Button.class);
    target.layout_encourage_reward = Utils.findRequiredView(source, R.id.layout_encourage_reward, "field 'layout_encourage_reward'");
    target.horizontal_scrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_head = null;
    target.layout_success = null;
    target.recyclerView = null;
    target.vp = null;
    target.tv_encourage_reward = null;
    target.tv_encourage_title = null;
    target.tv_encourage_red_title = null;
    target.tv_encourage_subtitle = null;
    target.btn_acquire_encourage = null;
    target.layout_encourage_reward = null;
    target.horizontal_scrollview = null;

    this.target = null;
  }
}
