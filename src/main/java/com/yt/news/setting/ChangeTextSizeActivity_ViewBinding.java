/*
 * Fills ChangeTextSizeActivity's slider, preview text and header fields from the source view,
 * casting each to its declared type, and nulls them again in unbind. A missing id fails during
 * binding, with the quoted field name in the error. A second unbind throws because target is
 * already null.
 */
package com.yt.news.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.customView.SlideView;

public class ChangeTextSizeActivity_ViewBinding<T extends ChangeTextSizeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeTextSizeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.slide_view = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slide_view'", SlideView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slide_view = null;
    target.tv_preview = null;
    target.layout_head = null;

    this.target = null;
  }
}
