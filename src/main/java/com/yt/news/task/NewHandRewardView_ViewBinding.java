/*
 * Connects NewHandRewardView's five bound fields to views found under source, and clears them
 * again in unbind. Each lookup throws an exception naming the field when its id is missing or has
 * the wrong type. unbind nulls the fields and then target, so calling it a second time throws
 * IllegalStateException.
 */
package com.yt.news.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class NewHandRewardView_ViewBinding<T extends NewHandRewardView> implements Unbinder {
  protected T target;

  @UiThread
  public NewHandRewardView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDay = null;
    target.ivGold = null;
    target.ivState = null;
    target.tvGold = null;
    target.rlParent = null;

    this.target = null;
  }
}
