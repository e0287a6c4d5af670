/*
 * Butter Knife binding for ExchangeGoodsListActivity: the constructor looks up the header, list
 * and empty view in the given source by id and writes them into the activity's fields, failing
 * with a message that names the field if one is missing or has the wrong type. unbind nulls those
 * fields and then drops the target.
 */
package com.yt.news.active.playground.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class ExchangeGoodsListActivity_ViewBinding<T extends ExchangeGoodsListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ExchangeGoodsListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHead = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;

        this.target = null;
    }
}
