/*
 * ButterKnife binding. The constructor finds the required viewpager in the source view and assigns
 * it to the target's field; unbind clears that field and the target reference.
 */
package com.yt.news.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.widget.NoScrollViewPager;
import com.yt.news.R;

public class MokuAdGuideActivity_ViewBinding<T extends MokuAdGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MokuAdGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;

    this.target = null;
  }
}
