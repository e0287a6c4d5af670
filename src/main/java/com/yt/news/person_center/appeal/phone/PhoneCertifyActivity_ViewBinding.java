/*
 * Binds PhoneCertifyActivity's two tip texts, header, two image slots, submit button and desktop
 * grid from source. It wires click listeners only on the two image slots and submit, and each one
 * forwards to onViewClick. Lookups throw with the field name when an id is missing or has the
 * wrong type. unbind nulls every bound field, detaches the three listeners, and throws if called
 * again.
 */
package com.yt.news.person_center.appeal.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class PhoneCertifyActivity_ViewBinding<T extends PhoneCertifyActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept, because unbind has to clear their listeners.
   */
  private View viewChoosePhoneModel;

  private View viewChoosePhoneInfo;

  private View viewSubmit;

  @UiThread
  public PhoneCertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAboutPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_about_phone_tips, "field 'tvAboutPhoneTips'", TextView.class);
    target.tvPhoneDesktopTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_desktop_tips, "field 'tvPhoneDesktopTips'", TextView.class);
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_phone_model, "field 'ivChoosePhoneModel' and method 'onViewClick'");
    target.ivChoosePhoneModel = Utils.castView(view, R.id.iv_choose_phone_model, "field 'ivChoosePhoneModel'", ImageView.class);
    viewChoosePhoneModel = view;
    // Debounced, so quick repeat taps on the model slot do not open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_phone_info, "field 'ivChoosePhoneInfo' and method 'onViewClick'");
    target.ivChoosePhoneInfo = Utils.castView(view, R.id.iv_choose_phone_info, "field 'ivChoosePhoneInfo'", ImageView.class);
    viewChoosePhoneInfo = view;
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
    // The grid gets no listener here, since its item clicks are handled by the adapter.
    target.rvPhoneDesktop = Utils.findRequiredViewAsType(source, R.id.rv_phone_desktop, "field 'rvPhoneDesktop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAboutPhoneTips = null;
    target.tvPhoneDesktopTips = null;
    target.commonHead = null;
    target.ivChoosePhoneModel = null;
    target.ivChoosePhoneInfo = null;
    target.btnSubmit = null;
    // The grid field is cleared with the others, although it has no listener to detach.
    target.rvPhoneDesktop = null;

    viewChoosePhoneModel.setOnClickListener(null);
    viewChoosePhoneModel = null;
    viewChoosePhoneInfo.setOnClickListener(null);
    viewChoosePhoneInfo = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
