/*
 * Binds HistoryActivity's annotated view fields to views in the given source hierarchy and clears
 * them again. The constructor looks each id up as required, so a layout lacking any of these ids
 * fails during binding with the quoted field name in the message, and the typed lookups also check
 * each view's class. unbind nulls every field and then the stored target, so a second unbind call
 * throws IllegalStateException.
 */
package com.yt.news.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; null once unbind has run.
   */
  protected T target;

  @UiThread
  public HistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivEmptyLogo = Utils.findRequiredViewAsType(source, R.id.iv_empty_logo, "field 'ivEmptyLogo'", ImageView.class);
    target.ivEmptyTip = Utils.findRequiredViewAsType(source, R.id.iv_empty_tip, "field 'ivEmptyTip'", TextView.class);
    target.btnEmptyAction = Utils.findRequiredViewAsType(source, R.id.btn_empty_action, "field 'btnEmptyAction'", Button.class);
    target.vgEmpty = Utils.findRequiredViewAsType(source, R.id.vg_empty, "field 'vgEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_head = null;
    target.layout_success = null;
    target.rv = null;
    target.ivEmptyLogo = null;
    target.ivEmptyTip = null;
    target.btnEmptyAction = null;
    target.vgEmpty = null;

    this.target = null;
  }
}
