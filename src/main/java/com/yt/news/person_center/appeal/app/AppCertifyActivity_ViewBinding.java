/*
 * Ties AppCertifyActivity's annotated fields to views found under source and sends clicks on the
 * image and submit views to onViewClick. Each required lookup throws if the id is absent or the
 * view has the wrong type, and the message names the field. unbind undoes this: it nulls the
 * target's view fields, removes the two listeners it set and drops the target.
 */
package com.yt.news.person_center.appeal.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class AppCertifyActivity_ViewBinding<T extends AppCertifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener placed on this view.
   */
  private View viewChooseBanPage;

  private View viewSubmit;

  @UiThread
  public AppCertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBanPageTips = Utils.findRequiredViewAsType(source, R.id.tv_ban_page_tips, "field 'tvBanPageTips'", TextView.class);
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_ban_page, "field 'ivChooseBanPage' and method 'onViewClick'");
    target.ivChooseBanPage = Utils.castView(view, R.id.iv_choose_ban_page, "field 'ivChooseBanPage'", ImageView.class);
    viewChooseBanPage = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBanPageTips = null;
    target.commonHead = null;
    target.ivChooseBanPage = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach an
    // activity that has been torn down.
    viewChooseBanPage.setOnClickListener(null);
    viewChooseBanPage = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
