/*
 * Binds IdCardCertifyActivity's header, three image slots and submit button from source, and
 * routes clicks on all four clickable views to the activity's onViewClick. Lookups fail with an
 * exception that names the field when an id is missing or has the wrong type. The four clickable
 * views are kept in fields so that unbind can detach their listeners. unbind then clears the
 * target's fields and throws if it is called a second time.
 */
package com.yt.news.person_center.appeal.idcard;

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

public class IdCardCertifyActivity_ViewBinding<T extends IdCardCertifyActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; each is read only by unbind, to remove the listener it holds.
   */
  private View viewChoosePositive;

  private View viewChooseNegative;

  private View viewChooseHandheld;

  private View viewSubmit;

  @UiThread
  public IdCardCertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header only needs a typed lookup, because no click is bound through this class.
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_idcard_positive, "field 'ivChooseIdCardPositive' and method 'onViewClick'");
    target.ivChooseIdCardPositive = Utils.castView(view, R.id.iv_choose_idcard_positive, "field 'ivChooseIdCardPositive'", ImageView.class);
    viewChoosePositive = view;
    // Every listener sends the clicked view to the same onViewClick, which tells the slots apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_idcard_negative, "field 'ivChooseIdCardNegative' and method 'onViewClick'");
    target.ivChooseIdCardNegative = Utils.castView(view, R.id.iv_choose_idcard_negative, "field 'ivChooseIdCardNegative'", ImageView.class);
    viewChooseNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_idcard_handheld, "field 'ivChooseIdcardHandheld' and method 'onViewClick'");
    target.ivChooseIdcardHandheld = Utils.castView(view, R.id.iv_choose_idcard_handheld, "field 'ivChooseIdcardHandheld'", ImageView.class);
    viewChooseHandheld = view;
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
    // Guards against a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonHead = null;
    target.ivChooseIdCardPositive = null;
    target.ivChooseIdCardNegative = null;
    target.ivChooseIdcardHandheld = null;
    target.btnSubmit = null;

    // Each listener is set to null before its field is dropped, so that a view outliving the
    // binding does not call into the activity.
    viewChoosePositive.setOnClickListener(null);
    viewChoosePositive = null;
    viewChooseNegative.setOnClickListener(null);
    viewChooseNegative = null;
    viewChooseHandheld.setOnClickListener(null);
    viewChooseHandheld = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
