/*
 * Binds the five views that HomeActivity marks with @BindView by looking each up by id in the
 * source view and assigning it to the matching field. unbind later clears those fields and the
 * target so the activity's views are no longer referenced.
 */
package com.yt.news.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CountDownTextView;
import com.example.ace.common.widget.NoScrollViewPager;
import com.yt.news.R;
import com.yt.news.widget.CustomTabLayout;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws with the field name in its message when the id is missing, and
        // the AsType variants also throw when the view has a different class.
        target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
        target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", CountDownTextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CustomTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", NoScrollViewPager.class);
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_head = null;

        target.tv_countdown = null;
        target.tablayout = null;
        target.viewpager = null;
        target.rl_parent = null;
        this.target = null;
    }
}
