/*
 * Binds LastestDrawActivity's annotated fields and click handler to views inside the given source
 * view, and undoes this on unbind. Each required lookup throws during construction if the id is
 * missing or the view has the wrong type, and the quoted description names the field or method in
 * the error. The four clickable views are kept so their listeners can be removed later. All four
 * route to the same onViewClickListener, which tells them apart by view id.
 */
package com.yt.news.active.playground.draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class LastestDrawActivity_ViewBinding<T extends LastestDrawActivity> implements Unbinder {
    protected T target;

    private View mineRecordView;
    private View allView;
    private View pkView;
    private View duoBaoView;

    @UiThread
    public LastestDrawActivity_ViewBinding(T target, View source) {
      	this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'layoutHead'");
        target.layoutHead = view;
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTableLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The mine-record view is both a field and a click target, so it is looked up once, cast
        // for the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_mine_record, "field 'mTvMineRecord' and method 'onViewClickListener'");
        target.mTvMineRecord = Utils.castView(view, R.id.tv_mine_record, "field 'mTvMineRecord'", TextView.class);
        mineRecordView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable callback from
        // the previous click has run on the main thread, so a rapid double tap fires once.
        mineRecordView.setOnClickListener(new DebouncingOnClickListener() {
      			@Override public void doClick(View p0) {
      				target.onViewClickListener(p0);
      			}
      		});
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
        target.mTvDuoBao = Utils.findRequiredViewAsType(source, R.id.tv_duo_bao, "field 'mTvDuoBao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClickListener'");
        allView = view;
        allView.setOnClickListener(new DebouncingOnClickListener() {
      			@Override public void doClick(View p0) {
      				target.onViewClickListener(p0);
      			}
      		});
        view = Utils.findRequiredView(source, R.id.ll_pk, "method 'onViewClickListener'");
        pkView = view;
        pkView.setOnClickListener(new DebouncingOnClickListener() {
      			@Override public void doClick(View p0) {
      				target.onViewClickListener(p0);
      			}
      		});
        view = Utils.findRequiredView(source, R.id.ll_duo_bao, "method 'onViewClickListener'");
        duoBaoView = view;
        duoBaoView.setOnClickListener(new DebouncingOnClickListener() {
      			@Override public void doClick(View p0) {
      				target.onViewClickListener(p0);
      			}
      		});
      }

    @Override
    @CallSuper
    public void unbind() {
      	T target = this.target;
      	// A second unbind throws here instead of touching views whose references were already set
      	// to null.
      	if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutHead = null;
        target.mTableLayout = null;
        target.mViewPager = null;
        target.mTvMineRecord = null;
        target.mTvAll = null;
        target.mTvPk = null;
        target.mTvDuoBao = null;

        // Listeners are cleared before the references are dropped, so the views stop holding
        // anonymous listeners that point at the activity.
        mineRecordView.setOnClickListener(null);
        mineRecordView = null;
        allView.setOnClickListener(null);
        allView = null;
        pkView.setOnClickListener(null);
        pkView = null;
        duoBaoView.setOnClickListener(null);
        duoBaoView = null;

      	this.target = null;
      }
}
