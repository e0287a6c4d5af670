/*
 * Assigns the activity's list, header, icon and scroll view from views found by id, and attaches
 * click listeners to the help and activity images. The two clickable views are kept here, so
 * unbind can detach their listeners as well as clear the activity's fields. unbind nulls the
 * target first, so a second call throws.
 */
package com.yt.news.maintab.important;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.custom_view.GifView;
import com.yt.news.R;

public class ImportantTaskActivity_ViewBinding<T extends ImportantTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View helpView;

  private View activityView;

  @UiThread
  public ImportantTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'commonHead'", CommonHead.class);
    target.ivActive = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'ivActive'", GifView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The "method 'onViewClick'" text only labels the error thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClick'");
    this.helpView = view;
    // The listener gets both this binding and the target activity.
    view.setOnClickListener(new HelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_activity, "method 'onViewClick'");
    this.activityView = view;
    view.setOnClickListener(new ActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commonHead = null;
    target.ivActive = null;
    target.scrollView = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    helpView.setOnClickListener(null);
    this.helpView = null;
    activityView.setOnClickListener(null);
    this.activityView = null;
  }
}
