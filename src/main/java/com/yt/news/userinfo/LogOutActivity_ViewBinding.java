/*
 * Connects LogOutActivity to its layout: each view is looked up by id in `source`, cast to the
 * field's type and stored in the activity's package-visible fields. Clicks on the four option
 * images and the next-step button are routed to onViewClickListener. The clickable views are also
 * kept here so that unbind can detach their listeners. The constructor runs once on an inflated
 * layout; unbind reverses it and may be called only once.
 */
package com.yt.news.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class LogOutActivity_ViewBinding<T extends LogOutActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks this binding as already released.
   */
  protected T target;

  /**
   * These five view references exist only so that unbind can remove the click listeners.
   */
  private View phoneView;

  private View safeView;

  private View accountView;

  private View otherView;

  private View nextStepView;

  @UiThread
  public LogOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout; the quoted description names
    // the field in that error.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvBoxPhone' and method 'onViewClickListener'");
    target.mIvBoxPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvBoxPhone'", ImageView.class);
    phoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safe, "field 'mIvBoxSafe' and method 'onViewClickListener'");
    target.mIvBoxSafe = Utils.castView(view, R.id.iv_safe, "field 'mIvBoxSafe'", ImageView.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account, "field 'mIvBoxAccount' and method 'onViewClickListener'");
    target.mIvBoxAccount = Utils.castView(view, R.id.iv_account, "field 'mIvBoxAccount'", ImageView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'mIvBoxOther' and method 'onViewClickListener'");
    target.mIvBoxOther = Utils.castView(view, R.id.iv_other, "field 'mIvBoxOther'", ImageView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The next-step button has no field in the activity, so the only reference to it is the one
    // kept here.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClickListener'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mIvBoxPhone = null;
    target.mIvBoxSafe = null;
    target.mIvBoxAccount = null;
    target.mIvBoxOther = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // that reach the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    // Cleared last; the null check above relies on this to detect a repeated unbind.
    this.target = null;
  }
}
