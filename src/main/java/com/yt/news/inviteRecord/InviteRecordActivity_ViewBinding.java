/*
 * Sets the activity's layout_head, layout_success, pull_to_refresh_view and empty_view fields from
 * views found by id under the given root, and unbind sets all four back to null.
 */
package com.yt.news.inviteRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.yt.news.R;

public class InviteRecordActivity_ViewBinding<T extends InviteRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InviteRecordActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing, so the layout
        // must define all four ids. layout_head and pull_to_refresh_view are also cast to their
        // classes.
        target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
        target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
        target.pull_to_refresh_view = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pull_to_refresh_view'", MyPullToRefreshView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_head = null;
        target.layout_success = null;
        target.pull_to_refresh_view = null;
        target.empty_view = null;

        this.target = null;
    }
}
