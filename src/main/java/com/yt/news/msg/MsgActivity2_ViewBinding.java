/*
 * Binds MsgActivity2's header, retry button, error layout, RecyclerView and success layout by
 * resource id from the given root view, and clears them again in unbind. Each lookup is required:
 * a missing view or one of the wrong class makes the constructor throw, naming the field in the
 * message.
 */
package com.yt.news.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class MsgActivity2_ViewBinding<T extends MsgActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public MsgActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", CommonHead.class);
    target.failBtn = Utils.findRequiredViewAsType(source, R.id.fail_btn, "field 'failBtn'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutHead = null;
    target.failBtn = null;
    target.layoutError = null;
    target.recyclerView = null;
    target.layoutSuccess = null;

    // Dropping the target last is what lets a later unbind call detect the cleared state.
    this.target = null;
  }
}
