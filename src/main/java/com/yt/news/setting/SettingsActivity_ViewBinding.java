/*
 * Binds SettingsActivity's view fields to required views in the given source, casts each one to
 * its declared type, and clears them again in unbind. A missing view, or one of the wrong type,
 * makes the constructor throw, with the quoted field name identifying which binding failed. Unlike
 * the feedback list's binding, this class attaches no click listeners.
 */
package com.yt.news.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    target.cb_lock_screen = Utils.findRequiredViewAsType(source, R.id.cb_lock_screen, "field 'cb_lock_screen'", Button.class);
    target.cb_notification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'cb_notification'", Button.class);
    target.cbSignNotify = Utils.findRequiredViewAsType(source, R.id.cb_sign_notify, "field 'cbSignNotify'", Button.class);
    target.layoutScreen = Utils.findRequiredViewAsType(source, R.id.layout_screen, "field 'layoutScreen'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first call. Nulling the
    // fields lets the activity's views be collected after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cache_size = null;
    target.btn_logout = null;
    target.layout_head = null;
    target.cb_lock_screen = null;
    target.cb_notification = null;
    target.cbSignNotify = null;
    target.layoutScreen = null;

    this.target = null;
  }
}
