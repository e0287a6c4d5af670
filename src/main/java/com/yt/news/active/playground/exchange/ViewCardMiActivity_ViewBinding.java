/*
 * Binds ViewCardMiActivity's header, text views and goods image to its fields by id, and sends
 * copy-button clicks to the activity's onViewClickListener through a debouncing listener. Every
 * lookup is required, so a layout missing one of these ids fails at bind time. unbind nulls the
 * six fields, detaches the copy listener and throws on a second call.
 */
package com.yt.news.active.playground.exchange;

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

public class ViewCardMiActivity_ViewBinding<T extends ViewCardMiActivity> implements Unbinder {
  protected T target;

  private View copyView;

  @UiThread
  public ViewCardMiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    target.mTvCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_num, "field 'mTvCopperNum'", TextView.class);
    // The view with id iv_goods is stored in mIvAvatar; the layout id, not the field name, decides
    // which view is used.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvAvatar'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCardMi = Utils.findRequiredViewAsType(source, R.id.tv_card_mi, "field 'mTvCardMi'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClickListener'");
    copyView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHead = null;
    target.mTvCopperNum = null;
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvCardMi = null;
    target.mTvTips = null;

    // Removing the listener stops the copy button from holding the activity after unbinding.
    copyView.setOnClickListener(null);
    copyView = null;

    this.target = null;
  }
}
