/*
 * Looks up the countdown, login, ad container, invite, highlight and guide views of a NewsWebView
 * screen in a root view, stores each in the matching target field, and clears them again on
 * unbind. Each lookup is required and fails at once if its id is missing or the view has the wrong
 * type, so the layout must contain all of them. The constructor runs on the UI thread, and unbind
 * may be called only once.
 */
package com.yt.news.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.highlight.PartTransparentLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.yt.news.R;
import com.yt.news.countdown_view.CountdownView;

public class NewsWebView_ViewBinding<T extends NewsWebView> implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public NewsWebView_ViewBinding(T target, View source) {
    this.target = target;

    // layout_countdown, symbol_login and tv_hint are stored as plain View without a type check.
    target.layout_countdown = Utils.findRequiredView(source, R.id.layout_countdown, "field 'layout_countdown'");
    target.view_countdown = Utils.findRequiredViewAsType(source, R.id.view_countdown, "field 'view_countdown'", CountdownView.class);
    target.symbol_login = Utils.findRequiredView(source, R.id.symbol_login, "field 'symbol_login'");
    target.container_bottom_ad = Utils.findRequiredViewAsType(source, R.id.container_bottom_ad, "field 'container_bottom_ad'", ViewGroup.class);
    target.container_top_ad = Utils.findRequiredViewAsType(source, R.id.container_top_ad, "field 'container_top_ad'", ViewGroup.class);
    target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", SVGAImageView.class);
    target.tv_hint = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.layout_highlight = Utils.findRequiredViewAsType(source, R.id.layout_highlight, "field 'layout_highlight'", PartTransparentLayout.class);
    target.layoutGuideTip = Utils.findRequiredViewAsType(source, R.id.layout_guide_tip, "field 'layoutGuideTip'", ViewGroup.class);
    target.tvGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_guide_tip, "field 'tvGuideTip'", TextView.class);
    target.layoutAdTip = Utils.findRequiredViewAsType(source, R.id.layout_ad_tip, "field 'layoutAdTip'", ViewGroup.class);
    target.tvAdTip = Utils.findRequiredViewAsType(source, R.id.tv_ad_tip, "field 'tvAdTip'", TextView.class);
    target.vgLoginGuide = Utils.findRequiredViewAsType(source, R.id.vg_login_guide, "field 'vgLoginGuide'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the view tree be freed while the target object stays alive.
    target.layout_countdown = null;
    target.view_countdown = null;
    target.symbol_login = null;
    target.container_bottom_ad = null;
    target.container_top_ad = null;
    target.btn_invite = null;
    target.tv_hint = null;
    target.layout_highlight = null;
    target.layoutGuideTip = null;
    target.tvGuideTip = null;
    target.layoutAdTip = null;
    target.tvAdTip = null;
    target.vgLoginGuide = null;

    this.target = null;
  }
}
