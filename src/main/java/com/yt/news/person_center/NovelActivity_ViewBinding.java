/*
 * Looks up the head bar and the frame container in the given view and assigns them to a
 * NovelActivity's fields. unbind later clears those fields and drops the activity reference.
 */
package com.yt.news.person_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class NovelActivity_ViewBinding<T extends NovelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NovelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the field name
    // string tells which binding failed.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", CommonHead.class);
    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutHead = null;
    target.mFrameLayoutContainer = null;

    this.target = null;
  }
}
