/*
 * Connects LogOutStepTwoActivity to its layout: looks up each view by id, casts it and stores it
 * in the activity's package-visible fields. The logout button is both a field and a click source,
 * while the agreement text is only a click source; both route to onViewClickListener through
 * debouncing listeners. Those two views are kept so that unbind can detach their listeners, after
 * it has nulled all eight fields.
 */
package com.yt.news.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class LogOutStepTwoActivity_ViewBinding<T extends LogOutStepTwoActivity> implements Unbinder {
  protected T target;

  private View logOutView;

  private View agreementView;

  @UiThread
  public LogOutStepTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout, naming the field in the
    // error.
    target.mCommonHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mCommonHead'", CommonHead.class);
    target.mTvWeChatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'mTvWeChatNum'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvSecondTips = Utils.findRequiredViewAsType(source, R.id.tv_second_tips, "field 'mTvSecondTips'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLlTIips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTIips'", LinearLayout.class);
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    View view;
    // One lookup serves both the mBtnLogout field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'mBtnLogout' and method 'onViewClickListener'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_log_out, "field 'mBtnLogout'", AppCompatButton.class);
    logOutView = view;
    // Debouncing ignores quick repeated taps, so one fast double tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The agreement text has no field in the activity, so this reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout_agreement, "method 'onViewClickListener'");
    agreementView = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonHead = null;
    target.mTvWeChatNum = null;
    target.mIvAvatar = null;
    target.mTvSecondTips = null;
    target.mTvTips = null;
    target.mLlTIips = null;
    target.mLlAgreement = null;
    target.mBtnLogout = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    logOutView.setOnClickListener(null);
    logOutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
