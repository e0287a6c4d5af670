/*
 * Sets the fragment's layout_success, pb and layout_error fields from views found by id under the
 * given root, and unbind sets them back to null.
 */
package com.yt.news.home_dftoutiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.yt.news.R;

public class HomeDFtoutiaoFragment_ViewBinding<T extends HomeDFtoutiaoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeDFtoutiaoFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing, and
        // layout_success is also cast to MyPullToRefreshView.
        target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", MyPullToRefreshView.class);
        target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
        target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_success = null;
        target.pb = null;
        target.layout_error = null;

        this.target = null;
    }
}
