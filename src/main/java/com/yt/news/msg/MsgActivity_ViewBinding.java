/*
 * Binds MsgActivity's header, success container, RecyclerView and empty view from the root view by
 * id and nulls them in unbind. layout_success and empty_view are taken as plain View, while the
 * other two are checked against their classes.
 */
package com.yt.news.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MsgActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
        target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the target reference is cleared at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_head = null;
        target.layout_success = null;
        target.rv = null;
        target.empty_view = null;

        this.target = null;
    }
}
