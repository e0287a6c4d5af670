/*
 * Looks up the five views that CopperDetailActivity marks with @BindView inside a given root view
 * and assigns them to the activity's fields. unbind nulls those fields again and releases the
 * activity.
 */
package com.yt.news.active.playground.copper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class CopperDetailActivity_ViewBinding<T extends CopperDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CopperDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name goes into that error message.
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLLEmptyView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLLEmptyView = null;
    target.mRecyclerView = null;
    target.mHead = null;
    target.mTvIncome = null;
    target.mTvExpenditure = null;

    // Dropping the reference marks this binding as cleared and stops it from holding the activity.
    this.target = null;
  }
}
