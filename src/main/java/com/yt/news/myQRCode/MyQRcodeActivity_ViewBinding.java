/*
 * Assigns MyQRcodeActivity's layout_head field from the view with that id in source. ButterKnife
 * throws if that view is missing or is not a CommonHead. unbind nulls the field and throws on a
 * second call.
 */
package com.yt.news.myQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class MyQRcodeActivity_ViewBinding<T extends MyQRcodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQRcodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_head = null;

    this.target = null;
  }
}
