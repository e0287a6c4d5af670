/*
 * Finds ListFragment's recycler view and empty view in the given source view when constructed and
 * clears both on unbind. A missing id, or a recycler_view that is not a RecyclerView, throws in
 * the constructor, and a second unbind throws IllegalStateException.
 */
package com.yt.news.active.playground.draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class ListFragment_ViewBinding<T extends ListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ListFragment_ViewBinding(T target, View source) {
      	this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
      }

    @Override
    @CallSuper
    public void unbind() {
      	T target = this.target;
      	if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEmptyView = null;

      	this.target = null;
      }
}
